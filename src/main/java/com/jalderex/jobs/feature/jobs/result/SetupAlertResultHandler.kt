/*
 * Applies the result returned from the job alert setup flow. Saved and Deleted update the alert
 * state of a loaded list and emit an effect. Error emits the error effect, and NoChanges does
 * nothing.
 */
package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertResult
import com.jalderex.jobs.feature.jobs.paging.JobAlertsState
import com.jalderex.jobs.feature.jobs.result.ui.JobResultsAction
import com.jalderex.jobs.feature.jobs.result.ui.list.InitialPageState
import com.jalderex.jobs.utils.extensions.setConsumableValue

class SetupAlertResultHandler(
    private val result: SetupJobAlertResult,
    private val viewModel: JobsResultViewModel,
) {
    suspend operator fun invoke() {
        when (result) {
            is SetupJobAlertResult.Saved -> {
                (viewModel.listStateLiveData.value as? InitialPageState.Loaded)?.let {
                    viewModel.sendListState(
                        it.copy(jobsAlertsConfigured = JobAlertsState.Configured(result.searchCriteriaId))
                    )
                }
                viewModel._events.setConsumableValue(JobResultsAction.ShowSavedEffect)
            }
            // Deleting replaces the configured search id with NotConfigured.
            SetupJobAlertResult.Deleted -> {
                (viewModel.listStateLiveData.value as? InitialPageState.Loaded)?.let {
                    viewModel.sendListState(
                        it.copy(jobsAlertsConfigured = JobAlertsState.NotConfigured)
                    )
                }
                viewModel._events.setConsumableValue(JobResultsAction.ShowEmptyEffect)
            }
            SetupJobAlertResult.Error -> {
                viewModel._events.setConsumableValue(JobResultsAction.ShowErrorEffect)
            }
            // No state update and no event.
            SetupJobAlertResult.NoChanges -> Unit
        }
    }
}
