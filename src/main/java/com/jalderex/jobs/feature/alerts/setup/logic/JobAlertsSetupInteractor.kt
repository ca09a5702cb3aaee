/*
 * Coordinates the alert setup screen's data work: it deletes, lists and saves alerts through the
 * alerts repository, loads a saved search by id, and fetches one alert's criteria from the API.
 * Delete and save call the dashboard sync use case only after the repository reports a finished
 * delete or a found criteria, so any other result reaches the caller without a sync. Loading from
 * the API maps the server criteria into a JobAlertsState and folds the network response into a
 * SetupResult.
 */
package com.jalderex.jobs.feature.alerts.setup.logic

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.alerts.list.data.AlertsRepository
import com.jalderex.jobs.feature.alerts.list.data.CriteriaResult
import com.jalderex.jobs.feature.alerts.list.data.LoadState
import com.jalderex.jobs.feature.alerts.setup.api.JobAlert
import com.jalderex.jobs.feature.alerts.setup.api.JobAlertsApi
import com.jalderex.jobs.feature.jobs.data.JobByIdSource
import com.jalderex.jobs.feature.manage.domain.ManageSyncUseCases
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.utils.time.TimeProvider

class JobAlertsSetupInteractor(
    private val searchProvider: JobByIdSource,
    private val getSearchCriteriaApi: JobAlertsApi,
    private val currentTimeProvider: TimeProvider,
    private val jobAlertsRepository: AlertsRepository,
    private val dashboardUseCase: ManageSyncUseCases,
) : AlertSetupService {

    /**
     * Only LoadState.Done triggers a sync, and the repository's state is returned unchanged either
     * way.
     */
    override suspend fun deleteAlert(id: Long): LoadState =
        when (val delete = jobAlertsRepository.deleteAlert(id)) {
            LoadState.Done -> {
                dashboardUseCase.sync()
                delete
            }

            is LoadState.LoadingState -> delete
        }

    override suspend fun fetchAlerts() =
        jobAlertsRepository.fetchAlertList()

    override suspend fun saveAlert(state: JobAlertsState): CriteriaResult {
        // Stamps the alert with the time from the injected provider at the moment of saving.
        val alert = JobAlert(
            searchDetails = state.search,
            alerts = state.alerts,
            updateTime = currentTimeProvider.now()
        )
        return when (val result = jobAlertsRepository.saveAlert(alert)) {
            is CriteriaResult.CriteriaFound -> {
                dashboardUseCase.sync()
                result
            }

            is CriteriaResult.CriteriaLookup -> result
        }
    }

    override suspend fun loadSearch(savedSearchId: Long): SearchDetails =
        searchProvider.getJob(savedSearchId)

    override suspend fun loadAlert(serverId: Long): SetupResult =
        when (val response = getSearchCriteriaApi.getSearchCriteria(serverId)) {
            is NetworkResponse.Success -> {
                val alert = response.body.result.toSearchState()
                SetupResult.Success(JobAlertsState(alert.searchDetails, alert.alerts))
            }

            is NetworkResponse.Failure.NetworkError -> {
                // This branch must stay before the general Failure branch, because when takes the
                // first match and NetworkError is also a Failure.
                SetupResult.Failure.NetworkError
            }

            is NetworkResponse.Failure -> {
                SetupResult.Failure.UnknownError
            }
        }
}
