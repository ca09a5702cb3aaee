/*
 * Account settings screen that turns button taps into navigation or view-model calls. It renders
 * the view model's profile state and shows a progress dialog while deletion runs. One-off
 * view-model events become a confirmation dialog or a snackbar. Results from the change-email
 * screen, the change-password screen and the two-option dialog come back through navigation result
 * observers. Each observer is keyed by this destination and the sender's id. All collectors and
 * observers are registered in onViewCreated and run in the view's scope, so they are set up again
 * each time the view is recreated.
 */
package com.jalderex.jobs.screens.manage.settings.account

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.ui.DialogFactory
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogParameters
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogResult
import com.jalderex.jobs.components.ui.snackbar.showErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showMessage
import com.jalderex.jobs.components.ui.snackbar.showSimpleSnackbar
import com.jalderex.jobs.core.coroutines.viewScope
import com.jalderex.jobs.core.extensions.collectSafely
import com.jalderex.jobs.core.kotlin.KotlinDefaults
import com.jalderex.jobs.core.lifecycle.LinkToObjectWithLifecycle
import com.jalderex.jobs.core.lifecycle.runCleanup
import com.jalderex.jobs.core.navigation.NavigationHelper
import com.jalderex.jobs.core.navigation.result.observeResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.utils.ToolbarConfig
import com.jalderex.jobs.core.ui.utils.bindToolbar
import com.jalderex.jobs.databinding.FragmentAccountSettingsBinding
import com.jalderex.jobs.screens.manage.settings.account.changeemail.EmailSuccessfullyUpdatedResult
import com.jalderex.jobs.screens.manage.settings.account.changepassword.PasswordSuccessfullyUpdatedResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSettingsFragment : BaseFragment() {
    override val layoutRes = R.layout.fragment_account_settings

    private val binding: FragmentAccountSettingsBinding by viewBinding(FragmentAccountSettingsBinding::bind)

    private val viewModel: AccountSettingsViewModel by viewModel()
    /**
     * Handle to the progress dialog shown during deletion. It is set by showLoading and released
     * only through hideLoading, so it may still point at a dialog that has already been cleaned
     * up.
     */
    private var loadingDialog: LinkToObjectWithLifecycle<*>? = null

    override val screenName: String = "AccountSettingsView"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back-arrow tap is tracked before navigating back, so the event is recorded even
        // though the screen then leaves.
        binding.accountSettingsToolbar.bindToolbar(
            ToolbarConfig(
                navigationClickListener = {
                    AnalyticsTracker.track(this@AccountSettingsFragment, "back_arrow_tapped", AnalyticsEventType.TAP)
                    navigateBack()
                },
            ),
        )

        binding.changeEmailButton.setOnClickListener { onChangeEmailClicked(it) }
        binding.changePasswordButton.setOnClickListener { onChangePasswordClicked(it) }
        binding.deleteAccountButton.setOnClickListener { onDeleteAccountClicked(it) }

        // Result observers are registered before the state and event collectors. A dialog or
        // child-screen result that arrives on return is then handled by the same view instance.
        observeEmailChangeResult()
        observePasswordChangeResult()
        observeUiState()
        observeEvents()
        observeTwoOptionsResult()
    }

    /**
     * Both change buttons log a tap event and then navigate to their own flow. The result of that
     * flow comes back through the matching observer further down.
     */
    private fun onChangeEmailClicked(view: View) {
        AnalyticsTracker.track(this, "change_email_address_tapped", AnalyticsEventType.TAP)
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_accountSettingsFragment_to_changeEmailFragment,
        )
    }

    private fun onChangePasswordClicked(view: View) {
        AnalyticsTracker.track(this, "change_password_tapped", AnalyticsEventType.TAP)
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_accountSettingsFragment_to_changePasswordFragment,
        )
    }

    /**
     * The tap only informs the view model. This fragment shows the confirmation dialog only after
     * the view model emits ShowDeleteConfirmation, and the user's choice returns through
     * observeTwoOptionsResult.
     */
    private fun onDeleteAccountClicked(view: View) {
        viewModel.deleteAccount()
    }

    private fun observeUiState() {
        // The renderer is built once per view and bound to this view's binding, so it must not
        // outlive the view.
        val renderer = AccountSettingsStateRenderer(binding)
        viewScope().launchWhenStarted {
            viewModel.profileState.collect { state ->
                renderer.render(state)
                // The loading dialog follows deletionState on every emission, not only when that
                // field changes. A repeated InProgress therefore goes through showLoading again.
                applyLoadingState(state.deletionState)
            }
        }
    }

    private fun showDeleteConfirmationDialog() {
        val parameters =
            TwoOptionsDialogParameters(
                title = getString(R.string.deleteAccountConfirmationModalTitle),
                description = getString(R.string.deleteAccountConfirmationModalDescription),
                negativeButton = getString(R.string.deleteAccountConfirmationModalButtonNegative),
                positiveButton = getString(R.string.deleteAccountConfirmationModalButtonPositive),
            )

        NavigationHelper.navigateTo(
            findNavController(),
            directions = AccountSettingsFragmentDirections.actionShowTwoOptions(parameters),
        )
    }

    private fun showLoading() {
        // The previous dialog is released first so that reassigning loadingDialog never drops the
        // handle of a dialog that is still showing. Repeated InProgress states then leave one
        // dialog, not a stack of them.
        hideLoading()
        loadingDialog =
            DialogFactory.showProgress(
                fragment = this,
                text = getString(R.string.deleting),
            )
    }

    private fun applyLoadingState(state: AccountDeletionState) {
        // Only the two deletion states exist here: InProgress shows the progress dialog and Idle
        // hides it.
        KotlinDefaults exhaustive when (state) {
            AccountDeletionState.InProgress -> showLoading()
            AccountDeletionState.Idle -> hideLoading()
        }
    }

    private fun hideLoading() {
        loadingDialog.runCleanup()
    }

    private fun observeTwoOptionsResult() {
        viewScope()
            .launchWhenStarted {
                // Results are read on this destination's entry and keyed by the dialog's id. The
                // result is handed to the view model unchanged, and the view model decides whether
                // deletion proceeds.
                findNavController()
                    .observeResult(
                        viewLifecycleOwner,
                        R.id.accountSettingsFragment,
                        R.id.twoOptionsDialog,
                    ) { result: TwoOptionsDialogResult ->
                        viewModel.onTwoOptionsResult(result)
                    }
            }
    }

    private fun observeEmailChangeResult() {
        viewScope()
            .launchWhenStarted {
                // Only an Updated result from the change-email screen shows a message. Canceled is
                // received but ignored.
                findNavController()
                    .observeResult(
                        viewLifecycleOwner,
                        R.id.accountSettingsFragment,
                        R.id.changeEmailFragment,
                    ) { result: EmailSuccessfullyUpdatedResult ->
                        KotlinDefaults exhaustive when (result) {
                            is EmailSuccessfullyUpdatedResult.Updated ->
                                showMessage(
                                    view = requireView(),
                                    message = getString(R.string.emailUpdated),
                                    anchorView = binding.snackbarAnchor,
                                )

                            EmailSuccessfullyUpdatedResult.Canceled -> Unit
                        }
                    }
            }
    }

    private fun observePasswordChangeResult() {
        viewScope()
            .launchWhenStarted {
                findNavController()
                    .observeResult(
                        viewLifecycleOwner,
                        R.id.accountSettingsFragment,
                        R.id.changePasswordFragment,
                    ) { result: PasswordSuccessfullyUpdatedResult ->
                        if (result.isSuccessfullyUpdated) {
                            showMessage(
                                view = requireView(),
                                message = getString(R.string.passwordUpdated),
                                anchorView = binding.snackbarAnchor,
                            )
                        }
                    }
            }
    }

    private fun observeEvents() {
        viewScope()
            .launchWhenStarted {
                // Each emitted event triggers one UI action. Snackbars are anchored to
                // snackbarAnchor, and the confirmation event opens the two-option dialog whose
                // result re-enters the view model above.
                viewModel.uiEvents.collectSafely { event: AccountSettingsEvent ->
                    KotlinDefaults exhaustive when (event) {
                        AccountSettingsEvent.ShowDeleteConfirmation ->
                            showDeleteConfirmationDialog()
                        AccountSettingsEvent.ShowSimpleSnackbar ->
                            showSimpleSnackbar(
                                view = requireView(),
                                anchorView = binding.snackbarAnchor,
                            )
                        AccountSettingsEvent.ShowErrorSnackbar ->
                            showErrorSnackbar(
                                view = requireView(),
                                anchorView = binding.snackbarAnchor,
                            )
                    }
                }
            }
    }
}
