/*
 * Shows the empty job alerts screen and turns what happens on it into navigation. onViewCreated
 * forwards the view's recent-search clicks and the go-to-search button to the view model and
 * renders each uiState emission. It then starts observeEvents, which turns the view model's
 * one-off events into navigation or snackbars. Results coming back from the setup job alert screen
 * are also handed to the view model, so every user action and result goes through the view model
 * before the fragment navigates.
 */
package com.jalderex.jobs.feature.alerts.empty

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.snackbar.showSuccess
import com.jalderex.jobs.databinding.EmptyJobAlertsBinding
import com.jalderex.jobs.feature.alerts.empty.JobAlertsEmptyViewModel.JobAlertsEvent.GoToSearch
import com.jalderex.jobs.feature.alerts.empty.JobAlertsEmptyViewModel.JobAlertsEvent.JobAlertSaved
import com.jalderex.jobs.feature.alerts.empty.JobAlertsEmptyViewModel.JobAlertsEvent.RecentSearch
import com.jalderex.jobs.feature.alerts.empty.JobAlertsEmptyViewModel.JobAlertsEvent.SomethingWentWrong
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertResult
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertState
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmptyJobAlertsFragment : BaseFragment(), BottomNavVisibility {

    override val layoutId = R.layout.fragment_empty_job_alerts
    private val bindings by viewBinding(EmptyJobAlertsBinding::bind)

    private val viewModel by viewModel<JobAlertsEmptyViewModel>()

    /**
     * Handles each event with exactly one action: RecentSearch opens setup with a CreateJobAlert
     * state carrying the clicked search's id, GoToSearch opens jobs search with the default
     * authEvent, JobAlertSaved shows a success snackbar and then opens the job alerts list, and
     * SomethingWentWrong shows an error snackbar.
     */
    private fun observeEvents() {
        viewLifecycle.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is RecentSearch -> findNavController().navigateSafeDirections(
                        EmptyJobAlertsNavDirections.toSetupJobAlert(
                            SetupJobAlertState.CreateJobAlert(
                                searchId = event.searchDetails.id
                            )
                        )
                    )
                    GoToSearch ->
                        findNavController().navigateSafeDirections(
                            EmptyJobAlertsNavDirections.toJobsSearch()
                        )
                    JobAlertSaved -> {
                        showSuccess(bindings.root, getString(R.string.jobAlertSaved))
                        findNavController().navigateSafeDirections(
                            EmptyJobAlertsNavDirections.toJobAlerts()
                        )
                    }
                    SomethingWentWrong -> showSomethingWrong(bindings.root)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view only renders state and reports clicks. Navigation for a recent search comes
        // back through the view model's events rather than being done here.
        val emptyView = EmptyJobAlertsView(bindings)
        emptyView.onRecentSearchClick = { searchDetails ->
            viewModel.onRecentSearchClicked(searchDetails)
        }

        viewLifecycle.launch {
            viewModel.uiState.collect {
                emptyView.render(it)
            }
        }
        bindings.toolbar.setNavigationOnClickListener { navigateBack() }
        bindings.goToSearchButton.setOnClickListener { viewModel.emitGoToSearch() }
        observeEvents()

        // Result handed back by the setup job alert screen
        viewLifecycle.launchWhenCreated {
            // Listens for results tied to the emptyJobAlerts and setupJobAlert destinations. The
            // safe cast silently drops any result that is not a SetupJobAlertResult.
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.emptyJobAlerts, R.id.setupJobAlert)
            ) { jobAlert ->
                (jobAlert as? SetupJobAlertResult)?.let { viewModel.onSetupResult(it) }
            }
        }
    }
}
