/*
 * Runs the settings screen: it wires each button either to a navigation action or to a call on
 * SettingsViewModel, then reacts to what the view model reports back. All observers are registered
 * in onViewCreated against viewLifecycleOwner or a started-only coroutine. They switch the sign-in
 * and sign-out views, show or dismiss a loading dialog, show snackbars, navigate to
 * post-registration, and send analytics. The loadingDialog field is the only state shared between
 * calls; it is replaced on each loading start. Signing out with unsynced data takes two steps: the
 * view model emits unsyncedDataEvent, and only the dialog's positive button calls confirmSignOut.
 */
package com.jalderex.jobs.screens.manage.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.common.CommonAnalytics
import com.jalderex.jobs.components.ui.DialogFactory
import com.jalderex.jobs.components.ui.snackbar.SnackbarExtensions
import com.jalderex.jobs.core.auth.AuthHelper
import com.jalderex.jobs.core.auth.AuthenticationHandler.AuthResult
import com.jalderex.jobs.core.auth.AuthenticationSignInType
import com.jalderex.jobs.core.auth.SignInStatus
import com.jalderex.jobs.core.coroutines.CoroutineScopes
import com.jalderex.jobs.core.extensions.collectEvents
import com.jalderex.jobs.core.extensions.observeEvent
import com.jalderex.jobs.core.kotlin.Do
import com.jalderex.jobs.core.lifecycle.LinkToObjectWithLifecycle
import com.jalderex.jobs.core.lifecycle.clearAndDismiss
import com.jalderex.jobs.core.navigation.NavigationHelper
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.databinding.FragmentSettingsBinding
import com.jalderex.jobs.screens.postregistration.PostRegistrationArgs
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_settings

    /**
     * Bound to the view inflated from layoutId, so it is read only from onViewCreated onward and
     * from observers tied to the view lifecycle.
     */
    private val bindings by viewBinding(FragmentSettingsBinding::bind)

    /**
     * Resolved from Koin the first time it is read, which is the version text assignment in
     * onViewCreated.
     */
    private val versionInfo: AppVersionProvider by lazy {
        getKoin().get()
    }

    private val viewModel: SettingsViewModel by viewModel()

    override val screenName: String = "SettingsView"

    /**
     * The loading dialog currently on screen, or null; showLoadingDialog swaps it and
     * dismissLoadingDialog clears it through the null-accepting clearAndDismiss extension.
     */
    private var loadingDialog: LinkToObjectWithLifecycle? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindings.toolbar.setNavigationOnClickListener { navigateBack(it) }
        bindings.manageSignInLayout.signInButton.setOnClickListener { onSignInClicked(it) }
        bindings.signOutButton.setOnClickListener { onSignOutClicked(it) }

        // Records the completed sign-out reported by the view model, separately from the tap event
        // recorded in onSignOutClicked.
        viewModel.signOutEvent.observeEvent(viewLifecycleOwner) {
            AnalyticsTracker.track(this, "sign_out", AnalyticsEventType.KEY)
        }

        bindings.versionText.text = getString(R.string.settingsVersion, versionInfo.version())

        // These observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again on the next onViewCreated.
        observeViewModel()

        bindings.accountButton.setOnClickListener { navigateToAccountSettings(it) }

        bindings.notificationsButton.setOnClickListener { navigateToNotifications(it) }

        bindings.legalButton.setOnClickListener { navigateToLegal(it) }

        bindings.appearanceButton.setOnClickListener { navigateToAppearance(it) }

        bindings.feedbackButton.setOnClickListener { navigateToFeedback(it) }

        bindings.unsyncedDataButton.setOnClickListener { onUnsyncedDataClicked(it) }

        observeAuthResults()
        observeEvents()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel() {
        // The two statuses set the same six views to opposite visibilities: signed in hides the
        // sign-in block and both spacers and shows account, separator and sign-out; signed out
        // reverses each one.
        viewModel.signInStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                SignInStatus.SIGNED_IN -> {
                    bindings.manageSignInLayout.root.visibility = View.GONE
                    bindings.signInAndSettingsSpacer.visibility = View.GONE
                    bindings.settingsBottomSpacer.visibility = View.GONE
                    bindings.accountButton.visibility = View.VISIBLE
                    bindings.accountSeparator.visibility = View.VISIBLE
                    bindings.signOutButton.visibility = View.VISIBLE
                }

                SignInStatus.SIGNED_OUT -> {
                    bindings.manageSignInLayout.root.visibility = View.VISIBLE
                    bindings.signInAndSettingsSpacer.visibility = View.VISIBLE
                    bindings.settingsBottomSpacer.visibility = View.VISIBLE
                    bindings.accountButton.visibility = View.GONE
                    bindings.accountSeparator.visibility = View.GONE
                    bindings.signOutButton.visibility = View.GONE
                }
            }
        }

        // A second true in a row replaces the dialog rather than stacking one on top, because
        // showLoadingDialog clears the old one first.
        viewModel.signInLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                showLoadingDialog(getString(R.string.signInLoadingText))
            } else {
                dismissLoadingDialog()
            }
        }
    }

    private fun observeEvents() {
        // launchWhenStarted suspends collection while the fragment is below STARTED, so snackbars
        // are not shown on a stopped screen.
        CoroutineScopes.scopeFor(this).launchWhenStarted {
            viewModel.uiEvents.collectEvents { event ->
                Do exhaustive when (event) {
                    // Info and Error use the same anchor view; they differ only in calling show or
                    // showError.
                    SettingsViewModel.UiEvent.Info -> SnackbarExtensions.show(
                        this@SettingsFragment,
                        requireView(),
                        bindings.settingsFragmentBottom
                    )

                    SettingsViewModel.UiEvent.Error -> SnackbarExtensions.showError(
                        this@SettingsFragment,
                        requireView(),
                        bindings.settingsFragmentBottom
                    )
                }
            }
        }

        viewModel.snackbarEvent.observe(viewLifecycleOwner) { eventWrapper ->
            if (eventWrapper.contentIfNotHandled == true) {
                SnackbarExtensions.show(this, requireView(), bindings.settingsFragmentBottom)
            }
        }

        viewModel.unsyncedDataEvent.observe(viewLifecycleOwner) { eventWrapper ->
            if (eventWrapper.contentIfNotHandled == true) {
                showUnsyncedDataDialog()
            }
        }
    }

    private fun observeAuthResults() {
        viewModel.authResults.observeEvent(viewLifecycleOwner) { result ->
            Do exhaustive when (result) {
                is AuthResult.Analytics -> {
                    // The helper is prepared with the bottom anchor view before the auth event is
                    // sent to analytics.
                    AuthHelper.prepare(this, bindings.settingsFragmentBottom)
                    CommonAnalytics.track(this, result.event)
                }

                is AuthResult.PostRegistration -> NavigationHelper.navigateWith(
                    findNavController(),
                    R.id.action_settingsFragment_to_postRegistrationForm,
                    PostRegistrationArgs(result.args).toBundle()
                )

                // Notice and Warning differ only in the snackbar style, normal or error.
                AuthResult.Failure.Notice -> SnackbarExtensions.show(
                    this@SettingsFragment,
                    requireView(),
                    bindings.settingsFragmentBottom
                )

                AuthResult.Failure.Warning -> SnackbarExtensions.showError(
                    this@SettingsFragment,
                    requireView(),
                    bindings.settingsFragmentBottom
                )

                // A cancelled auth changes nothing on screen; it is only recorded.
                AuthResult.Failure.Cancelled -> AnalyticsTracker.track(
                    this,
                    "auth_cancelled_by_user",
                    AnalyticsEventType.KEY
                )
            }
        }
    }

    private fun navigateBack(view: View) {
        // Pops back to the previous destination in the nav graph.
        findNavController().navigateUp()
    }

    private fun onSignInClicked(view: View) {
        // The button always asks for the SIGN_IN type; progress and the outcome come back through
        // signInLoading and authResults.
        viewModel.signIn(AuthenticationSignInType.SIGN_IN)
    }

    private fun onSignOutClicked(view: View) {
        // The view model is called before the tap is tracked. Whether a sign-out then happens is
        // reported later by signOutEvent or unsyncedDataEvent.
        viewModel.signOut()
        AnalyticsTracker.track(this, "sign_out_tapped", AnalyticsEventType.TAP)
    }

    private fun navigateToAccountSettings(view: View) {
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_settingsFragment_to_accountSettings
        )
    }

    private fun navigateToNotifications(view: View) {
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_settingsFragment_to_notificationsFragment
        )
    }

    private fun navigateToLegal(view: View) {
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_settingsFragment_to_legalFragment
        )
    }

    private fun navigateToAppearance(view: View) {
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_settingsFragment_to_appearanceFragment
        )
    }

    private fun navigateToFeedback(view: View) {
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_settingsFragment_to_feedbackFragment
        )
    }

    private fun onUnsyncedDataClicked(view: View) {
        viewModel.onUnsyncedDataClicked()
    }

    private fun showLoadingDialog(message: String) {
        // Dismissing the previous dialog first keeps its reference from being overwritten while it
        // is still showing.
        loadingDialog.clearAndDismiss()
        loadingDialog = DialogFactory.createLoadingDialog(this, message)
    }

    private fun dismissLoadingDialog() {
        // Runs for every false loading value, including before any dialog was created, when
        // loadingDialog is still null.
        loadingDialog.clearAndDismiss()
    }

    private fun showUnsyncedDataDialog() {
        // Positive confirms the sign-out and negative only closes the dialog; dismissing it any
        // other way leaves the view model untouched.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.signOutWithUnsynchronizedDataError)
            .setPositiveButton(R.string.continueToSignOut) { dialog, which ->
                confirmSignOut(dialog, which)
            }
            .setNegativeButton(R.string.cancel) { dialog, which ->
                cancelSignOut(dialog, which)
            }
            .show()
    }

    private fun confirmSignOut(dialog: DialogInterface, which: Int) {
        // The alert dialog closes itself after the button press, so only the view model is
        // notified here.
        viewModel.confirmSignOut()
    }

    private fun cancelSignOut(dialog: DialogInterface, which: Int) {
        // Closes the dialog without signing out; no view model call is made.
        dialog.dismiss()
    }
}
