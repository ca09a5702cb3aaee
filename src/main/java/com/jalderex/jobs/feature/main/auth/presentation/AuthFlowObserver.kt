/*
 * Connects the main activity to AuthViewModel's outputs by collecting its sign-in events, its
 * effects and its loading flag in the activity's lifecycleScope, and only while the activity is at
 * least STARTED. Each effect becomes a navigation to a post-registration or salary destination or
 * a snackbar over the main navigation layout. The loading flag shows or dismisses a loading dialog
 * kept in this object. The three functions are extensions on MainActivity declared inside this
 * class, so callers need an AuthFlowObserver in scope to call them, and each call launches a
 * separate collection.
 */
package com.jalderex.jobs.feature.main.auth.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.ui.LoadingDialog
import com.jalderex.jobs.components.ui.createLoadingDialog
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.snackbar.showSuccess
import com.jalderex.jobs.databinding.MainNavigationBinding
import com.jalderex.jobs.feature.application.profile.PostRegistrationProfileState
import com.jalderex.jobs.feature.main.MainActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class AuthFlowObserver(
    private val viewModel: AuthViewModel,
    private val binding: MainNavigationBinding,
) {
    /**
     * Only observeSigningIn reads or writes this; it holds the dialog currently shown, or null.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * The callback runs once for each SignInSuccess event received while the activity is STARTED.
     */
    fun MainActivity.observeSignedIn(onUserSignedIn: () -> Unit) {
        viewModel.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { result ->
                if (result == AuthViewModel.SignInResult.SignInSuccess){
                    onUserSignedIn()
                } else if (result == AuthViewModel.SignInResult.SignInFailed){
                }
            }
            .launchIn(lifecycleScope)
    }

    fun MainActivity.observeAuthEvents() {
        viewModel.effects
            .flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            )
            .onEach { effect ->
                val navHostFragment = findNavController(R.id.mainNavigationHost)
                // The nav controller is looked up again for every effect rather than cached, so
                // each navigation uses the controller found at that moment.
                when (effect) {
                    is AuthViewModel.Effect.GoToPostRegistrationForm -> {
                        navHostFragment.navigateSafeDirections(
                            JobsNavDirections.postRegistrationForm(
                                effect.postRegistrationData,
                                effect.userCameToAuthFrom
                            )
                        )
                    }

                    is AuthViewModel.Effect.GoToPostRegistrationProfile -> {
                        navHostFragment.navigateSafeDirections(
                            JobsNavDirections.postRegistrationProfile(
                                PostRegistrationProfileState.FillUpProfileWithPostRegistration(
                                    effect.postRegistrationData
                                )
                            )
                        )
                    }

                    is AuthViewModel.Effect.GoToRegistrationJourney -> {
                        navHostFragment.navigateSafeDirections(
                            JobsNavDirections.registrationJourneyFragment(
                                effect.userCameToAuthFrom,
                                effect.postRegistrationData
                            )
                        )
                    }

                    // Unlike the destinations above, this one takes no arguments from the effect.
                    AuthViewModel.Effect.GoToDesiredSalaryDrawer -> {
                        navHostFragment.navigateSafeDirections(
                            JobsNavDirections.toDesiredSalaryDrawer()
                        )
                    }

                    // Every snackbar branch takes the layout root and the bottom navigation view
                    // from the binding held by this observer.
                    AuthViewModel.Effect.ShowSignInSuccessSnackbar ->
                        showSuccess(binding.root, getString(R.string.signInSuccessful), binding.bottomNavigation)

                    AuthViewModel.Effect.ShowNetworkErrorSnackbar ->
                        showNoInternet(binding.root, binding.bottomNavigation)

                    AuthViewModel.Effect.ShowOtherErrorSnackbar ->
                        showSomethingWrong(binding.root, binding.bottomNavigation)

                }
            }
            .launchIn(lifecycleScope)
    }

    fun MainActivity.observeSigningIn() {
        // Only the isLoading flag is watched, and repeats are dropped. For example, flags false,
        // false, true, true, false reach the handler as false, true, false, so one dialog is
        // opened and then dismissed.
        viewModel
            .stateFlow
            .map { it.isLoading }
            .distinctUntilChanged()
            .flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            )
            .onEach { isSigningIn ->
                loadingDialog?.dismiss()
                // The previous dialog is dismissed before this check, so a true value never leaves
                // two dialogs stacked and a false value just closes the open one.
                if (isSigningIn) {
                    loadingDialog = createLoadingDialog(
                        this,
                        getString(R.string.signInLoadingText)
                    )
                }
            }
            .launchIn(lifecycleScope)
    }

}
