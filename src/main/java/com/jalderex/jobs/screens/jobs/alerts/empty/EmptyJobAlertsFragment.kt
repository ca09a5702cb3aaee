/*
 * Shows the screen used when there are no job alerts and connects it to EmptyJobAlertsViewModel.
 * Input from the view, the toolbar and the setup button is forwarded to the view model.
 * StateCollector renders the view model's state flow, and NavigationEventCollector turns its
 * one-off events into navigation or snackbars. Results returned from the alert setup destinations
 * are passed back to the view model through onJobAlertResult.
 */
package com.jalderex.jobs.screens.jobs.alerts.empty

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.snackbar.showErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSnackbar
import com.jalderex.jobs.core.coroutines.CoroutineScopes
import com.jalderex.jobs.core.navigation.result.observeNavigationResult
import com.jalderex.jobs.core.navigation.safeNavigate
import com.jalderex.jobs.core.navigation.safeNavigateTo
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.utils.ToolbarConfig
import com.jalderex.jobs.core.ui.utils.applyConfig
import com.jalderex.jobs.databinding.FragmentEmptyJobAlertsBinding
import com.jalderex.jobs.screens.jobs.alerts.setup.SetupJobAlertState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmptyJobAlertsFragment : BaseFragment() {
    override val layoutRes: Int = R.layout.fragment_empty_job_alerts
    override val screenName: String = "AllJobAlertsView"

    private val viewModel: EmptyJobAlertsViewModel by viewModel()
    private val bindings: FragmentEmptyJobAlertsBinding by viewBinding(FragmentEmptyJobAlertsBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // One EmptyJobAlertsView wraps the bindings. Search-detail edits go to the view model, and
        // every emitted state is rendered into this same view instance.
        EmptyJobAlertsView(bindings)
            .apply {
                setOnSearchDetailsChanged { viewModel.onSearchDetailsChanged(it) }
            }.also { emptyJobAlertsView ->
                CoroutineScopes.uiScope(this@EmptyJobAlertsFragment).launch {
                    viewModel.state.collect(StateCollector(emptyJobAlertsView))
                }
            }

        bindings.emptyJobAlertsToolbar.applyConfig(ToolbarConfig(onNavigationClick = { viewModel.onBackClick() }))
        bindings.setupJobAlertButton.setOnClickListener { viewModel.onAddAlertClick() }
        observeEvents()

        // Listens for navigation results addressed to either the empty-alerts destination or the
        // setup-from-manage destination. The listener is tied to viewLifecycleOwner, so it follows
        // the view's lifecycle rather than the fragment's.
        CoroutineScopes.uiScope(this@EmptyJobAlertsFragment).g {
            findNavController().observeNavigationResult(
                lifecycleOwner = viewLifecycleOwner,
                destinationIds = intArrayOf(R.id.emptyJobAlerts, R.id.setupJobAlertFromManage),
            ) { result ->
                viewModel.onJobAlertResult(result)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeEvents() {
        CoroutineScopes.uiScope(this@EmptyJobAlertsFragment).launch {
            // Each event is handled as it arrives, and none is stored in the fragment.
            viewModel.events.collect(NavigationEventCollector())
        }
    }

    /**
     * This is an inner class so it can reach the fragment's findNavController, bindings, getString
     * and navigateUp.
     */
    private inner class NavigationEventCollector :
        FlowCollector<EmptyJobAlertsViewModel.Event> {
        override suspend fun emit(value: EmptyJobAlertsViewModel.Event) {
            handleEvent(value)
        }

        private fun handleEvent(event: EmptyJobAlertsViewModel.Event) {
            when (event) {
                EmptyJobAlertsViewModel.Event.NavigateUp -> navigateUp()
                is EmptyJobAlertsViewModel.Event.SetupJobAlert ->
                    findNavController().safeNavigateTo(
                        EmptyJobAlertsFragmentDirections.actionEmptyJobAlertsToSetupJobAlert(
                            SetupJobAlertState.CreateJobAlert(event.searchDetails.metadata),
                        ),
                    )

                // Shows the confirmation snackbar on the current root view, then moves to the job
                // alerts list.
                EmptyJobAlertsViewModel.Event.JobAlertSaved -> {
                    showSnackbar(bindings.root, getString(R.string.jobAlertSaved))
                    findNavController().safeNavigate(R.id.action_emptyJobAlerts_to_jobAlertsFragment)
                }

                EmptyJobAlertsViewModel.Event.ForceJobsSearch -> {
                    findNavController().safeNavigate(R.id.action_global_force_jobs_search_destination)
                }

                EmptyJobAlertsViewModel.Event.JobAlertError ->
                    showErrorSnackbar(bindings.root)
            }
        }
    }

    /**
     * This is a nested class, not an inner one, so it holds only the view and no reference to the
     * fragment.
     */
    private class StateCollector(
        private val view: EmptyJobAlertsView,
    ) : FlowCollector<EmptyJobAlertsViewModel.State> {
        override suspend fun emit(value: EmptyJobAlertsViewModel.State) {
            handleState(value)
        }

        private fun handleState(state: EmptyJobAlertsViewModel.State) {
            view.render(state)
        }
    }
}
