/*
 * Sends one request that deletes all the given alerts by their server ids. It then turns the
 * NetworkResponse into a DeleteAlertsState. Connection errors are kept apart from other failures,
 * so the caller can react to each.
 */
package com.jalderex.jobs.feature.alerts.delete.logic

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.alerts.delete.api.DeleteJobAlertsApi
import com.jalderex.jobs.feature.alerts.delete.api.DeleteJobAlertsRequestDTO
import com.jalderex.jobs.feature.search.entity.SearchDetails

class DeleteJobAlertsRepository(
    private val deleteJobAlertsApi: DeleteJobAlertsApi,
) : AlertsDeleter {
    override suspend fun deleteAlerts(alerts: List<SearchDetails>): DeleteAlertsState {
        val request =
            DeleteJobAlertsRequestDTO(
                ids = alerts.map { it.serverSideId ?: 0L },
            )
        val networkResponse = deleteJobAlertsApi.deleteJobAlerts(request)

        return when (networkResponse) {
            is NetworkResponse.Success -> DeleteAlertsState.DeleteAlertsSuccess
            is NetworkResponse.Failure.NetworkError -> DeleteAlertsState.DeleteAlertsFailure.ConnectionFailure
            is NetworkResponse.Failure -> DeleteAlertsState.DeleteAlertsFailure.ApiFailure
        }
    }
}
