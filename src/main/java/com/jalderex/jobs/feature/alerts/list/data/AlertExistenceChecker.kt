/*
 * Serves the list source from the repository: refreshes pass straight through, and counts become
 * existence results.
 */
package com.jalderex.jobs.feature.alerts.list.data

class AlertExistenceChecker(
    private val repository: AlertsRepository
) : AlertsListSource {

    override suspend fun fetchAlerts(): ActionResult {
        return repository.refreshAlerts()
    }

    override suspend fun checkAlertsExist(): ExistenceResult =
        when (val result = repository.countAlerts()) {
            // Empty maps to NotExists, while Count(0) still gives Exists(false).
            CountResult.Empty -> ExistenceResult.NotExists
            is CountResult.Count -> ExistenceResult.Exists(result.count > 0)
        }
}
