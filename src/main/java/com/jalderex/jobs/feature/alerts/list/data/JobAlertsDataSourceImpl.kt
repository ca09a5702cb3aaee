/*
 * Keeps a local store of job alerts in step with a remote search-criteria service. Loading and
 * refreshing pull the server list and write it into the store, and loading then returns a flow
 * observed from the store rather than the network data itself. Saving and deleting go to the
 * server first and touch the store only after the server reports success. Every store call runs
 * inside runLoggedOrDefault, so a store error becomes a fixed fallback result instead of an
 * exception.
 */
package com.jalderex.jobs.feature.alerts.list.data

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.alerts.list.data.db.AlertSectorsStore
import com.jalderex.jobs.feature.alerts.list.data.db.model.toJobAlertSetups
import com.jalderex.jobs.feature.alerts.setup.api.AlertsApi
import com.jalderex.jobs.feature.alerts.setup.api.DeleteSearchCriteriaRequest
import com.jalderex.jobs.feature.alerts.setup.api.JobAlert
import com.jalderex.jobs.feature.alerts.setup.api.JobAlertsApi
import com.jalderex.jobs.feature.alerts.setup.logic.toSearchState
import com.jalderex.jobs.feature.alerts.setup.logic.toUpdateDto
import com.jalderex.jobs.utils.coroutines.runLoggedOrDefault
import kotlinx.coroutines.flow.map

class JobAlertsDataSourceImpl(
    private val getSearchCriteriaApi: JobAlertsApi,
    private val updateSearchCriteriaApi: AlertsApi,
    private val jobAlertsDao: AlertSectorsStore
) : AlertsRepository {

    /**
     * On success the server list replaces the stored alerts before the flow is built; on any
     * failure the stored alerts are still returned. If the store throws on either path, the result
     * falls back to Initial.
     */
    override suspend fun fetchAlertList(): AlertsLoadResult {
        val alertList = getSearchCriteriaApi.getAnonymousSearchCriteria()
        return when (alertList) {
            is NetworkResponse.Success -> {
                runLoggedOrDefault("Error getting job alerts", AlertsLoadResult.Initial) {
                    val criteria = alertList.body.result
                        .map { it.toSearchState() }
                    // The list is saved before observeAlerts is called, so the flow that is
                    // returned is built over the freshly written data.
                    jobAlertsDao.saveAlertList(criteria)
                    AlertsLoadResult.Loaded(jobAlertsDao.observeAlerts().map { it.toJobAlertSetups() })
                }
            }
            else -> runLoggedOrDefault("Error getting job alerts", AlertsLoadResult.Initial) {
                // Cached alerts are still shown, tagged with the reason the refresh failed
                AlertsLoadResult.Loaded(
                    jobAlertsDao.observeAlerts().map { it.toJobAlertSetups() },
                    when (alertList) {
                        is NetworkResponse.Failure.NetworkError -> ErrorType.NetworkError
                        else -> ErrorType.UnknownError
                    }
                )
            }
        }
    }

    /**
     * A store error gives Empty rather than a count of zero, so callers can tell a failed read
     * from a store with no alerts.
     */
    override suspend fun countAlerts(): CountResult {
        return runLoggedOrDefault("Error getting job alerts count", CountResult.Empty) {
            CountResult.Count(
                jobAlertsDao.countAlerts()
            )
        }
    }

    /**
     * The alert is sent to the server first. A network error gives CriteriaMissing, while any
     * other server failure or a store error gives CriteriaFailure.
     */
    override suspend fun saveAlert(alert: JobAlert): CriteriaResult {

        return updateSearchCriteriaApi.updateSearchCriteria(alert.toUpdateDto()).let {
            when (it) {
                is NetworkResponse.Success -> {
                    runLoggedOrDefault(
                        "Error inserting job alerts",
                        CriteriaResult.CriteriaLookup.CriteriaFailure
                    ) {
                        CriteriaResult.CriteriaFound(
                            it.body.result
                                .also {
                                    // The stored alert is a copy with serverSideId set to the id
                                    // returned by the server, so later deletes can target it. The
                                    // caller's alert is left unchanged, and the same id is also
                                    // returned inside CriteriaFound.
                                    jobAlertsDao.replaceAlertFor(
                                        alert.copy(
                                            searchDetails = alert.searchDetails.copy(
                                                serverSideId = it
                                            )
                                        )
                                    )
                                }
                        )
                    }
                }

                else -> {
                    when (it) {
                        is NetworkResponse.Failure.NetworkError -> CriteriaResult.CriteriaLookup.CriteriaMissing
                        else -> CriteriaResult.CriteriaLookup.CriteriaFailure
                    }
                }
            }
        }

    }

    /**
     * Performs the same sync as fetchAlertList but reports only Success or Failure. A failed
     * request leaves the store untouched.
     */
    override suspend fun refreshAlerts(): ActionResult {

        val alertList = getSearchCriteriaApi.getAnonymousSearchCriteria()

        return when (alertList) {
            is NetworkResponse.Success -> {
                runLoggedOrDefault("Error invalidating job alerts", ActionResult.Failure) {
                    val criteria = alertList.body.result
                        .map { it.toSearchState() }
                    jobAlertsDao.saveAlertList(criteria)
                    ActionResult.Success
                }
            }

            else -> {
                ActionResult.Failure
            }
        }

    }

    /**
     * The local row is removed only after the server confirms the delete. A network error maps to
     * Fetching, and any other failure or a store error maps to Retrying.
     */
    override suspend fun deleteAlert(id: Long): LoadState {
        return when (val deleteResponse = updateSearchCriteriaApi.deleteSearchCriteria(
            DeleteSearchCriteriaRequest(listOf(id))
        )) {
            is NetworkResponse.Success -> runLoggedOrDefault(
                "Error deleting job alerts",
                LoadState.LoadingState.Retrying
            ) {
                jobAlertsDao.deleteAlertsById(id)
                LoadState.Done
            }

            is NetworkResponse.Failure.NetworkError -> LoadState.LoadingState.Fetching
            is NetworkResponse.Failure -> LoadState.LoadingState.Retrying
        }
    }

}
