/*
 * Drives the profile visibility screen by combining the profile fetch status with the stored
 * visibility into a ViewState. Collection starts only when `state` is first read, and until then
 * the state stays Loading. A toggle through `changeVisibility` is shown optimistically, then it is
 * either saved, with `isLoading` set until the result arrives, or reverted at once when offline.
 * Failed saves revert the value and publish a one-shot ErrorState through `errors`, and successful
 * saves send an analytics event.
 */
package com.jalderex.jobs.feature.profile.profilevisibility

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityRepository
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityResult
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilitySource
import com.jalderex.jobs.feature.profile.profilevisibility.data.isVisible
import com.jalderex.jobs.feature.profile.userprofile.ProfileFetchResult
import com.jalderex.jobs.feature.profile.userprofile.ProfileUpdateResult
import com.jalderex.jobs.feature.profile.userprofile.UserProfileStateHolder
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.feature.profile.ui.emptyEvent
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ProfileVisibilityViewModel(
    private val getProfileVisibilityUseCase: ProfileVisibilitySource,
    private val saveProfileVisibilityUseCase: ProfileVisibilityRepository,
    private val invalidateUserProfileStatus: UserProfileStateHolder,
    private val connectivity: ConnectivityChecker,
    private val analyticsEventsTracker: AnalyticsEventHandler
) : BaseViewModel() {

    sealed class ErrorState {
        data object NetworkError : ErrorState()
        data object SomethingWentWrongError : ErrorState()
    }

    sealed class ViewState {
        data object Empty : ViewState()
        data object Loading : ViewState()
        /**
         * `isLoading` is true while a save is running; the binder uses it to make the switch
         * unclickable.
         */
        data class Ready(
            val profileVisibility: ProfileVisibility,
            val isLoading: Boolean
        ) : ViewState()
    }

    /**
     * Starts as Loading so the loading view shows before the first combined emission.
     */
    private val uiState = MutableStateFlow<ViewState>(ViewState.Loading)

    private val errorSignal: MutableStateFlow<ConsumableEvent<ErrorState>> =
        MutableStateFlow(emptyEvent())

    /**
     * Read-only view of the error events. Each failure replaces the current event.
     */
    val errors: Flow<ConsumableEvent<ErrorState>> = errorSignal.asStateFlow()

    /**
     * The first read launches `observeProfileData` once and returns the same flow on later reads;
     * NONE means the lazy initialiser takes no lock.
     */
    val state: Flow<ViewState> by lazy(LazyThreadSafetyMode.NONE) {
        observeProfileData()
        uiState.asStateFlow()
    }

    private fun observeProfileData() {
        viewModelScope.launch {
            // `combine` emits only after both flows have emitted, then on every emission from
            // either flow it pairs the latest value of each.
            combine(invalidateUserProfileStatus.observeState(), getProfileVisibilityUseCase.observeVisibility())
                { s1, s2 -> Pair(s1, s2) }
                .collect { (profileStatus, profileVisibility) ->
                    when (profileStatus) {
                        // Before the first load and after a failed one, keep whatever is currently shown.
                        ProfileFetchResult.Loading -> return@collect
                        // A guest profile with a successful visibility result becomes Ready and
                        // keeps the current `isLoading`, so a running save is not unlocked early.
                        // Any other visibility result hides the screen, and other fetch statuses
                        // leave the state unchanged.
                        ProfileFetchResult.GuestProfile ->
                            uiState.value = when (profileVisibility) {
                                is ProfileVisibilityResult.Success -> ViewState.Ready(
                                    profileVisibility.profileVisibility,
                                    isLoading = (uiState.value as? ViewState.Ready)?.isLoading ?: false
                                )
                                else -> ViewState.Empty
                            }
                        else -> { /* do nothing */ }
                    }
                }
        }
    }

    /**
     * Example: from Ready(Hidden), choosing Visible while offline sets Ready(Visible), then
     * restores Ready(Hidden) from the captured state and emits NetworkError. The call is ignored
     * unless the state is Ready.
     */
    fun changeVisibility(profileVisibility: ProfileVisibility) {
        // Captured before the optimistic update so the offline branch can restore the previous
        // value.
        val state = uiState.value
        if (state is ViewState.Ready) {
            updateReadyState(profileVisibility)
            when (connectivity.currentState()) {
                ConnectivityState.Available -> saveVisibility(
                    profileVisibility
                )
                ConnectivityState.Lost -> {
                    // revert to the previous value when offline
                    updateReadyState(state.profileVisibility)
                    errorSignal.setConsumableValue(ErrorState.NetworkError)
                }
            }
        }
    }

    /**
     * A null visibility keeps the current value. `isLoading` defaults to false, so any call that
     * omits it clears the flag. Nothing happens unless the state is Ready.
     */
    fun updateReadyState(
        profileVisibility: ProfileVisibility? = null,
        isLoading: Boolean = false
    ) {
        val state = uiState.value
        if (state is ViewState.Ready)
            uiState.value =
                state.copy(profileVisibility = profileVisibility ?: state.profileVisibility, isLoading = isLoading)
    }

    fun saveVisibility(profileVisibility: ProfileVisibility) {
        // Set before launching, so the switch stays locked until the repository result arrives.
        updateReadyState(isLoading = true)
        viewModelScope.launch {
            when (val result = saveProfileVisibilityUseCase.saveVisibility(profileVisibility)) {
                ProfileUpdateResult.ProfileUpdateSuccess -> {
                    updateReadyState(isLoading = false)
                    val isVisible = when (profileVisibility) {
                        ProfileVisibility.Hidden -> false
                        ProfileVisibility.Visible -> true
                    }
                    // The event is sent only after a successful save, with true for Visible and
                    // false for Hidden.
                    analyticsEventsTracker.trackEvent(ProfileVisibilityAnalytics.INSTANCE.buildEvent(isVisible))
                }
                is ProfileUpdateResult.Failure -> {
                    // The error is emitted before the revert. The revert sets the opposite of the
                    // requested value, so a failed request for Visible becomes Hidden, and it also
                    // clears `isLoading`.
                    errorSignal.setConsumableValue(
                        when (result) {
                            ProfileUpdateResult.Failure.ProfileUpdateNetworkError -> ErrorState.NetworkError
                            ProfileUpdateResult.Failure.ProfileUpdateUnknownError -> ErrorState.SomethingWentWrongError
                        })
                    // revert the optimistic change
                    updateReadyState(ProfileVisibility.fromBoolean(!profileVisibility.isVisible()), isLoading = false)
                }
            }
        }
    }

}
