/*
 * Shows the notification settings and connects them to NotificationsViewModel. User input flows
 * one way: toolbar clicks, job alerts clicks and each toggle in NotificationsSettingsView call a
 * view model method. State comes back through screenStateFlow and is rendered into the settings
 * view. One-off actions arrive on eventsFlow and become navigation or snackbars. Both collectors
 * and the push-state refresh are tied to the view lifecycle, so they are set up again each time
 * the view is recreated.
 */
package com.jalderex.jobs.feature.settings.notifications

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.databinding.NotificationsBinding
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.notifications.openNotificationSettings
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_notifications

    private val viewModel: NotificationsViewModel by viewModel()

    private val binding: NotificationsBinding by viewBinding(NotificationsBindingFactory::createBinding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
        binding.jobAlertsTextView.setOnClickListener(::onJobAlertsClick)

        // The observer is registered on the view lifecycle, so refreshPushState runs on every move
        // to STARTED. That includes the first start and every return to this screen while its view
        // still exists.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                viewModel.refreshPushState()
            }
        })

        observeState()
        observeUiEvents()
    }

    private fun observeState() {
        // One settings view is created per fragment view and wraps this binding. Its callbacks
        // forward each toggle straight to the matching view model setter.
        val settingsView = NotificationsSettingsView(binding)

        settingsView.onTurnOnPushSelected = { openNotificationSettings(it) }
        settingsView.onNewsChanged = { viewModel.setNewsEnabled(it) }
        settingsView.onCareerAdviceChanged = { viewModel.setCareerAdviceEnabled(it) }
        settingsView.onCoursesChanged = { viewModel.setCoursesEnabled(it) }
        settingsView.onUniversityChanged = { viewModel.setUniversityEnabled(it) }
        settingsView.onPushChanged = { viewModel.setPushNotificationsEnabled(it) }

        // The view's lifecycleScope cancels this collector when the view is destroyed, so
        // rendering stops along with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.screenStateFlow.collect { state ->
                settingsView.renderState(state)
            }
        }
    }

    private fun observeUiEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The when covers every NotificationsEvent subtype plus null. collectConsumable may
            // deliver null, and that case is ignored.
            viewModel.eventsFlow.collectConsumable { event ->
                when (event) {
                    NotificationsEvent.Back -> navigateBack()
                    NotificationsEvent.ShowSnackbar -> showNoInternet(binding.rootLayout, binding.toastAnchor)
                    NotificationsEvent.ShowErrorSnackbar -> showSomethingWrong(binding.rootLayout, binding.toastAnchor)
                    NotificationsEvent.NavigateToProfile -> {
                        findNavController().navigateSafeDirections(
                            NotificationsFragmentDirections.actionToJobAlerts()
                        )
                    }
                    NotificationsEvent.NavigateToHelp -> {
                        findNavController().navigateSafeDirections(
                            NotificationsFragmentDirections.actionToEmptyJobAlerts()
                        )
                    }
                    null -> Unit
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        this.navigateBack()
    }

    /**
     * No navigation happens here. A screen opens only when the view model emits NavigateToProfile
     * or NavigateToHelp, which the events collector above handles.
     */
    private fun onJobAlertsClick(view : View) {
        viewModel.onJobAlertsClicked()
    }

    private object NotificationsBindingFactory {
        fun createBinding(fragment: Fragment): NotificationsBinding =
            NotificationsBinding.bind(fragment.requireView())
    }
}
