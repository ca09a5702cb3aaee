/*
 * Suspend operations on job alerts: delete one by id, refresh, list, count and save, each with its
 * own result type.
 */
package com.jalderex.jobs.feature.alerts.list.data

import com.jalderex.jobs.feature.alerts.setup.api.JobAlert

interface AlertsRepository {

    suspend fun deleteAlert(id: Long): LoadState

    suspend fun refreshAlerts(): ActionResult

    suspend fun fetchAlertList(): AlertsLoadResult

    suspend fun countAlerts(): CountResult

    suspend fun saveAlert(alert: JobAlert): CriteriaResult
}
