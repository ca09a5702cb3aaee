/*
 * Picks the one-shot action emitted when the user asks for a job alert from the results list. A
 * loaded page that already has an alert configured leads to the edit screen when online, or to the
 * offline effect when not. Otherwise a current search and connectivity are required. The alert
 * count then decides between the setup screen, the limit effect and an error effect.
 */
package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.alerts.list.data.CountResult
import com.jalderex.jobs.feature.jobs.paging.JobAlertsState
import com.jalderex.jobs.feature.jobs.result.ui.JobResultsAction
import com.jalderex.jobs.feature.jobs.result.ui.list.InitialPageState
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.extensions.setConsumableValue
import timber.log.Timber

class OpenSetupJobAlertHandler(private val viewModel: JobsResultViewModel) {

    suspend operator fun invoke() {
        val currentPageState = viewModel.listStateLiveData.value

        if (currentPageState is InitialPageState.Loaded && currentPageState.jobsAlertsConfigured is JobAlertsState.Configured) {
            val msg = when (viewModel.connectivity.currentState()) {
                ConnectivityState.Available -> {
                    // onEditJobAlert is called only on the online path, before the edit event is
                    // sent.
                    viewModel.onEditJobAlert()
                    JobResultsAction.OpenEditJobAlertScreen(currentPageState.jobsAlertsConfigured.serverSideSearchId)
                }

                ConnectivityState.Lost -> JobResultsAction.ShowOfflineEffect
            }
            viewModel._events.setConsumableValue(msg)
            return
        }

        if (viewModel.currentSearch == null) {
            // Logs and returns without emitting any event.
            Timber.e(IllegalStateException("Attempted to access _currentSearch before initialization"), "openSetupJobAlert() called but currentSearch is not initialized")
            return
        }

        if (viewModel.connectivity.currentState() != ConnectivityState.Available) {
            viewModel._events.setConsumableValue(JobResultsAction.ShowOfflineEffect)
            return
        }

        // Setting up a new alert is only allowed while the user has fewer than 10 alerts
        val msg = when (val countResult = viewModel.model.getJobAlerts()) {
            is CountResult.Count -> {
                if (countResult.count < 10) {
                    // trackCreateJobAlert runs only on the path that opens the setup screen, not
                    // when the limit is reached.
                    viewModel.trackCreateJobAlert()
                    JobResultsAction.OpenSetupJobAlertScreen(viewModel.currentSearch.id)
                } else {
                    JobResultsAction.ShowLimitEffect
                }
            }

            // An Empty count result emits the error effect instead of opening setup.
            CountResult.Empty -> JobResultsAction.ShowErrorEffect
        }
        viewModel._events.setConsumableValue(msg)
    }
}
