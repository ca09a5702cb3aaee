/*
 * Shows the user's job alerts and turns the view model's state and one-off events into screen
 * changes. The view model's uiStateFlow drives a loading dialog and the adapter's list. Taps on
 * items and the toolbar go to the view model, which answers with navigation events that
 * handleEvent turns into navigation or snackbars. Results from the setup screen are read from the
 * nav controller and passed back to the view model. Every collector runs in the view lifecycle's
 * scope, so it is cancelled when the view is destroyed.
 */
package com.jalderex.jobs.feature.alerts.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.navigateWhenDestinationReached
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.LoadingDialogFactory
import com.jalderex.jobs.components.ui.snackbar.*
import com.jalderex.jobs.databinding.JobAlertsBinding
import com.jalderex.jobs.feature.alerts.list.JobAlertsListViewModel.ListUiState
import com.jalderex.jobs.feature.alerts.list.JobAlertsListViewModel.NavigationEvent
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertResult
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertState
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class JobAlertsFragment : BaseFragment(), BottomNavVisibility {
    override val layoutRes: Int = R.layout.fragment_job_alerts
    private val bindings by viewBinding(JobAlertsBinding::bind)
    private val viewModel: JobAlertsListViewModel by viewModel<JobAlertsListViewModel>()

    /**
     * Handle of the loading dialog now on screen, or null when none is shown.
     */
    private var loadingDialog: LifecycleDisposable? = null

    private fun hideLoading() {
        loadingDialog.dismissAndClear()
    }

    private fun showLoading() {
        // Closes any earlier dialog first, so repeated Loading states do not overwrite a handle
        // whose dialog is still open.
        hideLoading()
        val title = getString(R.string.loading)
        loadingDialog = LoadingDialogFactory.show(this, title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.toolbar.setNavigationOnClickListener {
            viewModel.onNavigateUpClicked()
        }

        // A new adapter is made for each view, and each row tap passes that row's item to the view
        // model.
        val jobAlertsAdapter = JobAlertsAdapter { viewModel.onJobAlertClicked(it) }
        bindings.recyclerView.adapter = jobAlertsAdapter

        // Collects while the view lifecycle is at least CREATED, so state is applied for the whole
        // life of the view and not only while it is started.
        viewModel
            .uiStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .onEach { uiState ->
                when (uiState) {
                    ListUiState.Loading -> {
                        showLoading()
                    }

                    is ListUiState.Ready -> {
                        hideLoading()
                        jobAlertsAdapter.submitList(uiState.jobAlerts)
                    }

                    // Only closes the dialog, so the list keeps whatever was last submitted.
                    ListUiState.Error -> {
                        hideLoading()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Keeps one owner in a local, so the launch scope and repeatOnLifecycle refer to the same
        // view lifecycle.
        val resultsLifecycleOwner = viewLifecycleOwner
        resultsLifecycleOwner.lifecycleScope.launch {
            resultsLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Registered again each time the view reaches STARTED, for the list and setup
                // destination ids. Any result that is not a SetupJobAlertResult is dropped by the
                // safe cast.
                findNavController().observeResults(
                    viewLifecycleOwner,
                    intArrayOf(R.id.jobAlertsFragment, R.id.setupJobAlert)
                ) { result ->
                    (result as? SetupJobAlertResult)?.let { viewModel.onSetupResultReceived(it) }
                }
            }
        }
        observeNavigationEvents()
    }

    private fun observeNavigationEvents() {
        val eventsLifecycleOwner = viewLifecycleOwner
        eventsLifecycleOwner.lifecycleScope.launch {
            eventsLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection pauses below STARTED, and null events are skipped.
                viewModel.navigationEventFlow.collectConsumable { event ->
                    event?.let { handleEvent(it) }
                }
            }
        }
    }

    private fun handleEvent(event: NavigationEvent) {
        // Editing reuses the setup screen and passes the alert's searchCriteriaId in an
        // EditJobAlert state.
        when (event) {
            is NavigationEvent.NavigateToEditJobAlert -> findNavController().navigateSafeDirections(
                JobAlertsFragmentDirections.actionToSetupJobAlert(
                    jobAlertState = SetupJobAlertState.EditJobAlert(event.searchCriteriaId)
                )
            )

            NavigationEvent.NavigateToEmptyJobAlerts -> {
                // Runs in a coroutine tied to the view lifecycle and passes jobAlertsFragment as
                // the destination to reach before going to the empty alerts screen.
                viewLifecycle.launch {
                    findNavController().navigateWhenDestinationReached(
                        R.id.jobAlertsFragment,
                        JobAlertsFragmentDirections.actionToEmptyJobAlerts()
                    )
                }
            }

            NavigationEvent.JobAlertDeleted -> {
                val title = getString(R.string.jobAlertDeleted)
                // The snackbar is attached to the binding root, so it only works while the view
                // exists.
                showSuccess(bindings.root, text = title)
            }

            NavigationEvent.JobAlertSaved -> {
                val title = getString(R.string.jobAlertSaved)
                showSuccess(bindings.root, text = title)
            }

            NavigationEvent.NavigateUp -> {
                navigateBack()
            }

            NavigationEvent.NetworkError -> {
                showNoInternet(bindings.root)
            }

            NavigationEvent.SomethingWentWrong -> {
                showSomethingWrong(bindings.root)
            }
        }
    }
}
