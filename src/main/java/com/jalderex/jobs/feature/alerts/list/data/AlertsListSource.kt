/*
 * Two suspend calls: one fetches the alerts and the other checks whether any exist.
 */
package com.jalderex.jobs.feature.alerts.list.data

interface AlertsListSource {

    suspend fun fetchAlerts(): ActionResult

    suspend fun checkAlertsExist(): ExistenceResult
}
