package com.jalderex.jobs.feature.alerts.list.data

internal class AlertExistenceChecker(
    private val repository: AlertsRepository
) : AlertsListSource {

    override suspend fun fetchAlerts(): CountResult {
        return repository.fetchAlertCount()
    }

    /**
     * Empty maps to NotExists, while a count of zero still gives Success(false).
     */
    override suspend fun fetchSavedAlerts(): ExistenceResult =
        when (val result = repository.clearAlerts()) {
            CountResult.Empty -> ExistenceResult.NotExists
            is CountResult.Success -> ExistenceResult.Success(result.count > 0)
        }
}
