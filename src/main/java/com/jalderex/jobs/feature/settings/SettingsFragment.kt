/*
 * Drives the settings screen: it fills in the version label, switches between a sign-in prompt and
 * signed-in account controls as the shared authentication state changes, and shows offline or
 * generic error snackbars from the settings view model. Both observers start in onViewCreated and
 * run in the view lifecycle scope, so they end with each view and start again with the next one.
 * Most row clicks become navigation actions, while sign-in, sign-out and privacy settings are
 * passed to the two view models.
 */
package com.jalderex.jobs.feature.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.databinding.SettingsBinding
import com.jalderex.jobs.feature.auth.AuthenticationSignInType
import com.jalderex.jobs.feature.main.auth.presentation.AuthViewModel
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.utils.extensions.collectConsumable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_settings

    private val appVersion: AppVersion by inject()
    private val settingsViewModel: SettingsViewModel by viewModel()
    /**
     * Scoped to the hosting activity rather than this fragment, so this screen reads and updates
     * the same sign-in state as the other users of that instance in the activity.
     */
    private val authViewModel: AuthViewModel by activityViewModel()

    /**
     * Bound from the fragment's view, so it may only be read while that view exists; both
     * observers read it only from inside the view lifecycle scope.
     */
    private val bindings: SettingsBinding by viewBinding(SettingsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindings.settingsToolbar.setNavigationOnClickListener(::onNavigateUpClick)
        bindings.manageSignIn.signInViewSignInButton.setOnClickListener(::onSignInClick)
        bindings.signOutButton.setOnClickListener(::onSignOutClick)

        // The version name comes from the injected AppVersion and is formatted into the
        // settingsVersion string resource.
        bindings.buildAndVersionNumber.text = getString(
            R.string.settingsVersion,
            appVersion.getVersionName()
        )

        observeAccountVisibility()

        bindings.accountButton.setOnClickListener(::onAccountClick)
        bindings.notificationsButton.setOnClickListener(::onNotificationsClick)
        bindings.legalButton.setOnClickListener(::onLegalClick)
        bindings.settingsAppearanceButton.setOnClickListener(::onAppearanceClick)
        bindings.feedbackButton.setOnClickListener(::onFeedbackClick)
        bindings.privacySettingsButton.setOnClickListener(::onPrivacySettingsClick)

        observeMessages()

    }

    private fun observeAccountVisibility() {
        // Maps the state to a boolean and applies visibility only when that boolean changes;
        // collection pauses below STARTED and resumes at STARTED with the latest value. The two
        // groups are always opposite: when signed in, the sign-in card and both spacers are gone,
        // and the account row, separator and sign-out button are visible.
        authViewModel
            .stateFlow
            .map { state -> state.isSignedIn }
            .distinctUntilChanged()
            .flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED,
            )
            .onEach { isSignedIn ->
                bindings.manageSignIn.root.visibility = if (!isSignedIn) View.VISIBLE else View.GONE
                bindings.signInAndSettingsSpacer.visibility = if (!isSignedIn) View.VISIBLE else View.GONE
                bindings.settingsBottomSpacer.visibility = if (!isSignedIn) View.VISIBLE else View.GONE

                bindings.accountButton.visibility = if (isSignedIn) View.VISIBLE else View.GONE
                bindings.accountSeparator.visibility = if (isSignedIn) View.VISIBLE else View.GONE
                bindings.signOutButton.visibility = if (isSignedIn) View.VISIBLE else View.GONE
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }


    private fun observeMessages() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A null error does nothing; the two known errors each show a snackbar anchored to
            // settingsFragmentBottom.
            settingsViewModel.errorFlow.collectConsumable { error ->
                val view = requireView()

                when (error) {
                    SettingsViewModel.SettingsError.OfflineError ->
                        showNoInternet(view, bindings.settingsFragmentBottom)
                    SettingsViewModel.SettingsError.SomethingWentWrong ->
                        showSomethingWrong(view, bindings.settingsFragmentBottom)
                    null -> Unit
                }
            }
        }
    }

    private fun onNavigateUpClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onSignInClick(view: View) {
        // Tags the request with Settings as its origin and SIGN_IN as its type, and leaves the
        // work to the activity-scoped view model.
        authViewModel.onSignInClicked(UserCameToAuthFrom.Authentication.Settings, AuthenticationSignInType.SIGN_IN)
    }

    private fun onSignOutClick(view: View) {
        // Nothing on screen changes here; the account rows switch back only when authViewModel's
        // state reports signed-out.
        settingsViewModel.signOutWhenOnline()
    }

    private fun onAccountClick(view: View) {
        findNavController().navigateSafeDirections(SettingsNavigation.actions.actionToAccountSettings())
    }

    private fun onNotificationsClick(view: View) {
        findNavController().navigateSafeDirections(SettingsNavigation.actions.actionToNotifications())
    }

    private fun onLegalClick(view: View) {
        findNavController().navigateSafeDirections(SettingsNavigation.actions.actionToLegal())
    }

    private fun onAppearanceClick(view: View) {
        findNavController().navigateSafeDirections(SettingsNavigation.actions.actionToAppearance())
    }

    private fun onFeedbackClick(view: View) {
        findNavController().navigateSafeDirections(SettingsNavigation.actions.actionToFeedback())
    }

    private fun onPrivacySettingsClick(view: View) {
        settingsViewModel.openPrivacySettings()
    }
}
