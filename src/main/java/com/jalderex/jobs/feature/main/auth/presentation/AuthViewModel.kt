/*
 * Drives the sign-in screen by mirroring the sign-in source's signed-in and loading flows into
 * State, starting sign-in on request, and turning each result into one-off Effects and
 * SignInResult events. Callers get two outcome streams: effects from the state holder for
 * snackbars and navigation, and events from a channel for plain success or failure. Results of a
 * registration journey finished elsewhere arrive through postRegistrationResultFlow and feed the
 * same events stream. After some successes it asks DesiredSalaryFetcher whether to open the
 * desired-salary drawer.
 */
package com.jalderex.jobs.feature.main.auth.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.archkit.viewmodel.StateEventHolder
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.auth.AuthAnalytics
import com.jalderex.jobs.feature.auth.AuthResult2
import com.jalderex.jobs.feature.auth.AuthSignInSource
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.auth.AuthenticationSignInType
import com.jalderex.jobs.feature.desiredsalary.domain.DesiredSalaryFetcher
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.postregistration.AuthFlow
import com.jalderex.jobs.feature.postregistration.PostRegistrationData
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.coroutines.handleFlowErrors
import com.jalderex.jobs.utils.coroutines.launchSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class AuthViewModel(
    private val authenticationUseCase: AuthSignInSource,
    private val connectivity: ConnectivityChecker,
    private val appConfigRepository: FeatureFlagMapper,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker,
    private val postRegistrationResultFlow: AuthEventSource,
    private val needToRequestDesiredSalaryUseCase: DesiredSalaryFetcher,
) : ViewModel() {

    /**
     * Within this class only the init collectors write these fields, so they follow the sign-in
     * source rather than the outcome of signIn here.
     */
    data class State(
        val isLoading: Boolean = false,
        val isSignedIn: Boolean = false,
    )

    /**
     * One-off UI actions sent through the state holder; navigateToPostRegistration picks between
     * the three registration-related GoTo variants.
     */
    sealed interface Effect {
        data object ShowNetworkErrorSnackbar : Effect
        data object ShowOtherErrorSnackbar : Effect
        data object ShowSignInSuccessSnackbar : Effect
        data object GoToDesiredSalaryDrawer : Effect

        data class GoToPostRegistrationForm(
            val postRegistrationData: PostRegistrationData,
            val userCameToAuthFrom: UserCameToAuthFrom,
        ) : Effect

        data class GoToPostRegistrationProfile(
            val postRegistrationData: PostRegistrationData,
        ) : Effect

        data class GoToRegistrationJourney(
            val postRegistrationData: PostRegistrationData,
            val userCameToAuthFrom: UserCameToAuthFrom,
        ) : Effect
    }

    /**
     * Plain outcome sent on events; SignInFailed also covers Idle results and AuthFlow.Proceed,
     * where no error snackbar is shown.
     */
    sealed interface SignInResult {
        data object SignInSuccess : SignInResult
        data object SignInFailed : SignInResult
    }

    private val stateHolder = StateEventHolder<State, Effect>(initialState = State())
    /**
     * The channel is created with no buffer, so each trySend below delivers only if a collector of
     * events is suspended waiting at that moment; otherwise the value is dropped and the failed
     * result is ignored.
     */
    private val eventChannel = Channel<SignInResult>()
    /**
     * receiveAsFlow hands each value to only one collector, even if several collect events.
     */
    val events = eventChannel.receiveAsFlow()
    val effects get() = stateHolder.events
    val stateFlow: StateFlow<State> get() = stateHolder.state

    init {
        // Collected for the ViewModel's lifetime; isSignedIn is true only for AuthState.SIGNED_IN,
        // and any other state sets it false.
        authenticationUseCase.observeSignInEvents().onEach { authState ->
            viewModelScope.updateState { state ->
                state.copy(
                    isSignedIn = authState == AuthState.SIGNED_IN,
                )
            }
        }.launchIn(viewModelScope)

        authenticationUseCase.observeSignInLoading().onEach { isLoading ->
            viewModelScope.updateState { state ->
                state.copy(
                    isLoading = isLoading,
                )
            }
        }.launchIn(viewModelScope)

        observeNewRegistrationJourneyResult()
    }

    private fun navigateToPostRegistration(
        postRegistrationData: PostRegistrationData,
        userCameToAuthFrom: UserCameToAuthFrom,
    ) = when {
        // Branch order matters: when the NEW_REGISTRATION_JOURNEY flag is on, the new journey wins
        // even for ApplicationJourney callers, and the flag is read on every call.
        appConfigRepository.isEnabled(FeatureFlag.NEW_REGISTRATION_JOURNEY) ->
            viewModelScope.sendEvent(
                Effect.GoToRegistrationJourney(
                    userCameToAuthFrom = userCameToAuthFrom,
                    postRegistrationData = postRegistrationData,
                )
            )

        // With the flag off, users from an application journey go straight to the profile step,
        // and that Effect does not carry userCameToAuthFrom.
        userCameToAuthFrom is UserCameToAuthFrom.ApplicationJourney ->
            viewModelScope.sendEvent(Effect.GoToPostRegistrationProfile(postRegistrationData))

        else ->
            viewModelScope.sendEvent(
                Effect.GoToPostRegistrationForm(
                    postRegistrationData = postRegistrationData,
                    userCameToAuthFrom = userCameToAuthFrom,
                )
            )
    }

    private fun observeNewRegistrationJourneyResult() {
        postRegistrationResultFlow.observeEvents().handleFlowErrors { result ->
            when (result) {
                is AuthFlow.ProceedFrom -> {
                    // A finished registration journey counts as a sign-in success for events
                    // listeners.
                    eventChannel.trySend(SignInResult.SignInSuccess)

                    val userCameToAuthFrom = result.userCameToAuthFrom
                    // Unlike the direct sign-in path, which checks only Dashboard, here both
                    // Search and Dashboard may trigger the desired-salary check; every other entry
                    // point skips it.
                    val shouldFetchDesiredSalary = userCameToAuthFrom == UserCameToAuthFrom.Authentication.Search ||
                            userCameToAuthFrom == UserCameToAuthFrom.Authentication.Dashboard

                    if (shouldFetchDesiredSalary) {
                        checkDesiredSalary()
                    }
                }

                // Proceed carries no entry point and is reported as SignInFailed with no snackbar.
                AuthFlow.Proceed ->
                    eventChannel.trySend(SignInResult.SignInFailed)
            }
        }.launchIn(viewModelScope)
    }

    fun onSignInClicked(
        userCameToAuthFrom: UserCameToAuthFrom,
        signInType: AuthenticationSignInType,
    ) {

        // Only Authentication entry points are tracked, and tracking happens before the
        // connectivity check, so an offline tap is still counted.
        if (userCameToAuthFrom is UserCameToAuthFrom.Authentication) {
            analyticsEventsTracker.trackEvent(
                ga4EventProvider.signInRegisterEvent(
                    userCameToAuthFrom,
                    signInType,
                )
            )
        }

        // Only the Lost state blocks sign-in; any other connectivity state lets the attempt go
        // ahead.
        if (connectivity.currentState() == ConnectivityState.Lost) {
            viewModelScope.sendEvent(Effect.ShowNetworkErrorSnackbar)
        } else {
            signIn(
                userCameToAuthFrom = userCameToAuthFrom,
                signInType = signInType,
            )
        }
    }

    private fun signIn(
        userCameToAuthFrom: UserCameToAuthFrom,
        signInType: AuthenticationSignInType,
    ) = viewModelScope.launchSafely {
        // when tests branches in order, so NetworkError must stay above the general Failure branch
        // or network failures would show the generic error snackbar.
        when (val result = authenticationUseCase.signIn(signInType)) {
            is AuthResult2.Success -> {
                // The login event is sent only for SIGN_IN; other sign-in types succeed without
                // it.
                if (
                    signInType == AuthenticationSignInType.SIGN_IN
                ) {
                    analyticsEventsTracker.trackEvent(
                        AuthAnalytics.loginEvent(
                            result.authMethod
                        )
                    )
                }
                // The snackbar Effect goes out before the events signal; on a direct sign-in only
                // the Dashboard entry point triggers the desired-salary check.
                sendEvent(Effect.ShowSignInSuccessSnackbar)
                eventChannel.trySend(SignInResult.SignInSuccess)
                if (userCameToAuthFrom == UserCameToAuthFrom.Authentication.Dashboard) {
                    checkDesiredSalary()
                }
            }

            is AuthResult2.PostRegistrationRequired ->
                navigateToPostRegistration(result.postRegistrationData, userCameToAuthFrom)

            is AuthResult2.Failure.NetworkError -> {
                eventChannel.trySend(SignInResult.SignInFailed)
                sendEvent(Effect.ShowNetworkErrorSnackbar)
            }

            is AuthResult2.Failure -> {
                eventChannel.trySend(SignInResult.SignInFailed)
                sendEvent(Effect.ShowOtherErrorSnackbar)
            }

            is AuthResult2.Idle -> {
                // Idle reports failure to events listeners but shows no snackbar.
                eventChannel.trySend(SignInResult.SignInFailed)
            }
        }
    }

    /**
     * Runs in its own coroutine so the caller does not wait on shouldShowDrawer; the drawer Effect
     * is sent only when it returns true.
     */
    private fun checkDesiredSalary() {
        viewModelScope.launch {
            if (needToRequestDesiredSalaryUseCase.shouldShowDrawer()) {
                viewModelScope.sendEvent(Effect.GoToDesiredSalaryDrawer)
            }
        }
    }

    /**
     * Public extensions that bind the receiver scope to the shared state holder; inside this class
     * they are always called on viewModelScope.
     */
    fun CoroutineScope.updateState(action: (State) -> State) =
        stateHolder.updateState(this, action)

    fun CoroutineScope.sendEvent(event: Effect) =
        stateHolder.sendEvent(this, event)
}
