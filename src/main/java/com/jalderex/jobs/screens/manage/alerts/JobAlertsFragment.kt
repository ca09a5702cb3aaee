/*
 * Shows the user's job alerts in a list and passes taps, toolbar back presses and results from the
 * alert setup screen to JobAlertsViewModel. Three coroutines on the view lifecycle scope read from
 * the view model. One turns State into the loading indicator and the adapter's contents, one turns
 * Event values into navigation and snackbars, and one waits for a SetupJobAlertResult to come back
 * through navigation. The loadingIndicator field is the only mutable state here, and showLoading
 * and dismissLoading share it.
 */
package com.jalderex.jobs.screens.manage.alerts

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.loading
import com.jalderex.jobs.components.ui.snackbar.showErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showMessage
import com.jalderex.jobs.components.ui.snackbar.showSnackbar
import com.jalderex.jobs.core.coroutines.viewLifecycleScope
import com.jalderex.jobs.core.extensions.collectEvents
import com.jalderex.jobs.core.kotlin.Do
import com.jalderex.jobs.core.lifecycle.LinkToObjectWithLifecycle
import com.jalderex.jobs.core.lifecycle.cleanup
import com.jalderex.jobs.core.navigation.navigateSafely
import com.jalderex.jobs.core.navigation.navigateSafelyTo
import com.jalderex.jobs.core.navigation.result.observeNavigationResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.databinding.FragmentJobAlertsBinding
import com.jalderex.jobs.screens.jobs.alerts.setup.SetupJobAlertResult
import com.jalderex.jobs.screens.jobs.alerts.setup.SetupJobAlertState
import com.jalderex.jobs.screens.manage.alerts.JobAlertsViewModel.Event
import com.jalderex.jobs.screens.manage.alerts.JobAlertsViewModel.State
import org.koin.androidx.viewmodel.ext.android.viewModel

class JobAlertsFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_job_alerts
    override val screenName: String = "AllJobAlertsView"

    private val bindings by viewBinding { fragment -> FragmentJobAlertsBinding.bind(fragment.requireView()) }
    private val viewModel: JobAlertsViewModel by viewModel()

    /**
     * Holds the indicator made by showLoading so a later dismissLoading can clean it up; it stays
     * null until the first Loading state arrives.
     */
    private var loadingIndicator: LinkToObjectWithLifecycle? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindings.toolbar.setNavigationOnClickListener { viewModel.navigateBack() }

        // A tap only reports the alert to the view model; the edit screen opens later, when the
        // view model emits Event.EditAlert.
        val jobsAlertsListAdapter = AlertListAdapter { jobAlert ->
            viewModel.selectAlert(jobAlert)
        }

        bindings.jobAlertsRecyclerView.adapter = jobsAlertsListAdapter

        // collect suspends while the flow runs, so state, events and navigation results each need
        // their own launch; two collections in one block would keep the second from starting.
        viewLifecycleScope(this).launchWhenStarted {
            viewModel.state().collect { state ->
                Do exhaustive when (state) {
                    // Both Loaded and Idle dismiss the indicator, so leaving Loading by either
                    // path removes it.
                    State.Loading -> showLoading()
                    is State.Loaded -> {
                        dismissLoading()
                        jobsAlertsListAdapter.submit(state.jobAlerts)
                    }
                    State.Idle -> dismissLoading()
                }
            }
        }

        viewLifecycleScope(this).launchWhenStarted {
            // For EditAlert, the chosen alert is wrapped in SetupJobAlertState.EditJobAlert and
            // handed to the setup screen through SetupJobAlertDirections.editJobAlert.
            viewModel.events().collectEvents { events ->
                Do exhaustive when (events) {
                    Event.NavigateBack -> navigateBack()
                    Event.ShowError -> showSnackbar(bindings.root)
                    Event.ShowFailure -> showErrorSnackbar(bindings.root)
                    is Event.EditAlert -> findNavController().navigateSafely(
                        SetupJobAlertDirections.editJobAlert(
                            SetupJobAlertState.EditJobAlert(
                                events.jobAlert
                            )
                        )
                    )
                    Event.AlertSaved -> showMessage(
                        bindings.root,
                        getString(R.string.jobAlertSaved)
                    )
                    Event.AlertDeleted -> showMessage(
                        bindings.root,
                        getString(R.string.jobAlertDeleted)
                    )
                    // ShowEmpty moves to a separate empty-alerts destination rather than showing
                    // an empty list on this screen.
                    Event.ShowEmpty -> findNavController().navigateSafelyTo(R.id.action_jobAlerts_to_emptyJobAlerts)
                }
            }
        }

        viewLifecycleScope(this).launchWhenStarted {
            // Listens, for the two destination ids given, for a SetupJobAlertResult left by the
            // setup flow and passes it to viewModel.setupFinished.
            observeNavigationResult(
                findNavController(),
                viewLifecycleOwner,
                intArrayOf(
                    R.id.jobAlertsFragment,
                    R.id.setupJobAlertFromManage
                )
            ) { jobAlert: SetupJobAlertResult ->
                viewModel.setupFinished(jobAlert)
            }
        }
    }

    private fun showLoading() {
        // Dismissing first means two Loading states in a row leave one indicator, not an earlier
        // one whose reference has been overwritten.
        dismissLoading()
        loadingIndicator = loading(
            this,
            getString(R.string.loading)
        )
    }

    private fun dismissLoading() {
        loadingIndicator.cleanup()
    }
}
