/*
 * Shows notification preferences and sends every user action to NotificationsViewModel instead of
 * acting on it directly. Switch changes and the footer click go to view model methods,
 * NotificationsBinder renders each emitted uiState, and one-shot events from the view model become
 * navigation or snackbars. Back navigation takes the same path: the toolbar click asks the view
 * model, which answers with a NavigateBack event. The view model is also told each time the view
 * lifecycle reaches started.
 */
package com.jalderex.jobs.screens.manage.settings.notifications

import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.notifications.NotificationsDialogs
import com.jalderex.jobs.components.ui.snackbar.SnackbarExtensions
import com.jalderex.jobs.core.coroutines.CoroutineScopes
import com.jalderex.jobs.core.extensions.collectEvents
import com.jalderex.jobs.core.navigation.NavigationHelper
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.utils.ToolbarBinder
import com.jalderex.jobs.core.ui.utils.ToolbarConfig
import com.jalderex.jobs.databinding.FragmentNotificationsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_notifications

    override val screenName = "NotificationsView"

    private val viewModel: NotificationsViewModel by viewModel()

    /**
     * Bound lazily to the view inflated from layoutId, so it can only be used between
     * onViewCreated and onDestroyView.
     */
    private val binding: FragmentNotificationsBinding by viewBinding(FragmentNotificationsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarBinder.applyConfig(
            toolbar = binding.notificationsToolbar,
            config = ToolbarConfig(
                onNavigationClick = { viewModel.onBackClicked() },
            ),
        )
        binding.notificationsFooter.setOnClickListener { onFooterClick(this, it) }

        // Registered on the view lifecycle rather than the fragment's, so onScreenStarted fires on
        // every start of this view, such as a return from the background, and the observer goes
        // away with the view.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                viewModel.onScreenStarted()
            }
        })

        bindSettings()
        observeEvents()
    }

    private fun onFooterClick(fragment: NotificationsFragment, view: View) {
        fragment.viewModel.onFooterClicked()
    }

    private fun bindSettings() {
        // A new binder wraps each new view's binding. Each setter forwards the toggled boolean to
        // the matching view model method, while the info control only opens a dialog.
        val binder = NotificationsBinder(binding)
        binder.setOnInfoClick {
            NotificationsDialogs.show(this)
        }
        binder.setOnEmailChanged { viewModel.setEmailAlerts(it) }
        binder.setOnJobAlertsChanged { viewModel.setJobAlerts(it) }
        binder.setOnMarketingChanged { viewModel.setMarketing(it) }
        binder.setOnPushChanged { viewModel.setPushNotifications(it) }
        binder.setOnSmsChanged { viewModel.setSmsNotifications(it) }

        CoroutineScopes.viewLifecycleScope(this).g {
            // Each emitted state is passed to binder.bind, so the controls follow the latest view
            // model state.
            viewModel.uiState.collect { binder.bind(it) }
        }
    }

    private fun observeEvents() {
        CoroutineScopes.viewLifecycleScope(this).g {
            viewModel.events.collectEvents {
                when (it) {
                    NotificationsEvent.NavigateBack -> navigateBack()

                    // Both snackbar kinds get the root layout and the notificationsSnackbarAnchor
                    // view, and the view model decides which kind to send.
                    NotificationsEvent.ShowSnackbar -> SnackbarExtensions.showSnackbar(
                        this@NotificationsFragment,
                        binding.notificationsRootLayout,
                        binding.notificationsSnackbarAnchor,
                    )

                    NotificationsEvent.ShowSnackbarAction -> SnackbarExtensions.showSnackbarAction(
                        this@NotificationsFragment,
                        binding.notificationsRootLayout,
                        binding.notificationsSnackbarAnchor,
                    )

                    // The view model chooses between the job alerts list and the empty job alerts
                    // screen through the event it sends.
                    NotificationsEvent.OpenJobAlerts -> NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_notificationsFragment_to_jobAlerts,
                    )

                    NotificationsEvent.OpenEmptyJobAlerts -> NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_notificationsFragment_to_emptyJobAlerts,
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
