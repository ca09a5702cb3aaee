/*
 * Loads a user's status and availability and exposes it as a card state flow, plus a one-shot
 * sign-in prompt event. The first read of getStatusFlow starts loadStatus lazily. On success,
 * collectStatus combines the profile fetch result from UserProfileStateHolder with the profile
 * flow and writes each mapped state into stateFlow, which starts as loading. Both click handlers
 * go through openEditorIfOnline. It chooses a SignInStatus from the current connectivity,
 * publishes it as a ConsumableEvent and records an analytics event for one of the two outcomes.
 */
package com.jalderex.jobs.feature.profile.availability.card

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.availability.AvailabilityLoader
import com.jalderex.jobs.feature.profile.availability.AvailabilityState
import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability
import com.jalderex.jobs.feature.profile.userprofile.ProfileFetchResult
import com.jalderex.jobs.feature.profile.userprofile.UserProfileResult
import com.jalderex.jobs.feature.profile.userprofile.UserProfileStateHolder
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber

class AvailabilityCardViewModel(
    private val getStatusAndAvailabilityUseCase: AvailabilityLoader,
    private val invalidateUserProfileStatus: UserProfileStateHolder,
    private val connectivity: ConnectivityChecker,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Starts as LoadingState, so collectors see the loading placeholder before any fetch
     * completes.
     */
    private val stateFlow = MutableStateFlow<AvailabilityCardState>(AvailabilityCardState.LoadingState)

    /**
     * lazy runs its block once. However often getStatusFlow is called, loadStatus launches only on
     * the first call, and later calls get the same read-only view.
     */
    private val statusFlowLazy: Lazy<StateFlow<AvailabilityCardState>> = lazy {
        loadStatus()
        stateFlow.asStateFlow()
    }

    /**
     * Starts with a null payload so collectors have a value before any click. The ConsumableEvent
     * wrapper lets the UI handle each click's status once.
     */
    private val signInStatus = MutableStateFlow(ConsumableEvent<SignInStatus?>(null))
    val signInStatusFlow: StateFlow<ConsumableEvent<SignInStatus?>> = signInStatus.asStateFlow()

    fun getStatusFlow(): Flow<AvailabilityCardState> = statusFlowLazy.value

    /**
     * This is public and not guarded by the lazy, so a direct call launches another fetch and
     * another collector writing into the same stateFlow.
     */
    fun loadStatus() {
        viewModelScope.launch {
            val state = getStatusAndAvailabilityUseCase.fetchAvailability()

            when (state) {
                is AvailabilityState.Success -> {
                    collectStatus(state.statusAndAvailability)
                }

                // A signed-out result leaves stateFlow unchanged and only logs an error.
                AvailabilityState.SignedOut -> {
                    Timber.e(IllegalStateException("Unexpected state a user should be singed in"))
                }
            }
        }
    }

    fun openEditorIfOnline() {
        // Available connectivity maps to SignedOutStatus, and every other connectivity state maps
        // to SignedInStatus.
        val status = if (connectivity.currentState() == ConnectivityState.Available) {
            SignInStatus.SignedOutStatus
        } else {
            SignInStatus.SignedInStatus
        }
        signInStatus.setConsumableValue(status)
        // Only the SignedOutStatus outcome sends the sign_in_prompt_shown analytics event.
        if (status == SignInStatus.SignedOutStatus) {
            analyticsEventsTracker.trackEvent(
                ga4EventProvider.statusAvailabilityEvent(AnalyticsParamValue.RawValue("sign_in_prompt_shown"))
            )
        }
    }

    /**
     * Suspends for as long as either flow keeps emitting. combine waits for one value from each
     * flow, then re-emits the latest pair whenever either flow emits a new value.
     */
    private suspend fun collectStatus(userProfileFlow: Flow<UserProfileResult>) {
        combine(invalidateUserProfileStatus.observeState(), userProfileFlow) { profileResult, userProfile ->
            profileResult to userProfile
        }.collect { (profileResult, userProfile) ->
            val state = when (profileResult) {
                // Only GuestProfile can produce a visible card, and any other fetch result maps to
                // LoadingState. Within it, a non-Success profile hides the card. A profile with
                // eligibility Unspecified and status UNKNOWN gives the empty card. Example:
                // eligibility Yes with UNKNOWN status gives Ready.
                ProfileFetchResult.GuestProfile -> {
                    if (userProfile is UserProfileResult.Success) {
                        if (
                            userProfile.result.eligibleToWorkInUk == BooleanAnswer.Unspecified &&
                            userProfile.result.employmentStatus == EmploymentStatus.UNKNOWN
                        ) {
                            AvailabilityCardState.EmptyState
                        } else {
                            AvailabilityCardState.Ready(userProfile.result)
                        }
                    } else {
                        AvailabilityCardState.HiddenState
                    }
                }

                else -> AvailabilityCardState.LoadingState
            }
            // StateFlow skips a value equal to the current one, so the singleton states or equal
            // Ready data emit nothing new to collectors.
            stateFlow.value = state
        }
    }

    /**
     * Both open the editor when online.
     */
    fun onEmptyCardClicked() {
        openEditorIfOnline()
    }

    fun onEditClicked() {
        openEditorIfOnline()
    }

    /**
     * AvailabilityCardRenderer.render has one branch for each of these four states.
     */
    sealed class AvailabilityCardState {
        object LoadingState : AvailabilityCardState()
        object HiddenState : AvailabilityCardState()
        object EmptyState : AvailabilityCardState()
        data class Ready(val statusAndAvailability: StatusAndAvailability) : AvailabilityCardState()
    }

    sealed class SignInStatus {
        object SignedInStatus : SignInStatus()
        object SignedOutStatus : SignInStatus()
    }
}
