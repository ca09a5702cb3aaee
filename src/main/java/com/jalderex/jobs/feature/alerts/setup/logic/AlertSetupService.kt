/*
 * Suspend operations for alert setup: delete an alert by id, list alerts, save from a
 * JobAlertsState, and load either a saved search or a stored alert by its id, each with its own
 * result type.
 */
package com.jalderex.jobs.feature.alerts.setup.logic

import com.jalderex.jobs.feature.alerts.list.data.AlertsLoadResult
import com.jalderex.jobs.feature.alerts.list.data.CriteriaResult
import com.jalderex.jobs.feature.alerts.list.data.LoadState
import com.jalderex.jobs.feature.search.entity.SearchDetails

interface AlertSetupService {
    suspend fun deleteAlert(id: Long): LoadState

    suspend fun fetchAlerts(): AlertsLoadResult

    suspend fun saveAlert(state: JobAlertsState): CriteriaResult

    suspend fun loadSearch(savedSearchId: Long): SearchDetails

    suspend fun loadAlert(serverId: Long): SetupResult
}
