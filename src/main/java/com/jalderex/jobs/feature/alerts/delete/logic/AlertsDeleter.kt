/*
 * A suspend call that deletes the alerts of the given searches and reports the resulting state.
 */
package com.jalderex.jobs.feature.alerts.delete.logic

import com.jalderex.jobs.feature.search.entity.SearchDetails

interface AlertsDeleter {

    suspend fun deleteAlerts(alerts: List<SearchDetails>): DeleteAlertsState
}
