/*
 * Drives the about-you profile card and its edit action. The first read of aboutYouStateLazy
 * launches one coroutine that gets the about-you stream, combines it with the profile fetch state
 * and writes each mapped UiState into a state flow. Edit clicks check connectivity and publish a
 * one-shot navigation event through a separate state flow.
 */
package com.jalderex.jobs.feature.profile.aboutyou

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.profile.userprofile.ProfileFetchResult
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

class AboutYouViewModel(
    private val aboutYouUseCase: AboutYouRepository,
    private val invalidateUserProfileStatus: UserProfileStateHolder,
    private val connectivity: ConnectivityChecker,
    private val ga4EventProvider : AnalyticsTracker,
    private val analyticsEventsTracker : AnalyticsEventHandler
) : BaseViewModel() {
    /**
     * Starts with a null event, so nothing navigates before the first edit click.
     */
    private val uiStateFlow = MutableStateFlow(ConsumableEvent<NavigationEvent?>(null))
    val uiStateReadOnly: StateFlow<ConsumableEvent<NavigationEvent?>> = uiStateFlow.asStateFlow()

    /**
     * Holds the latest mapped card state and stays Loading until both combined flows have emitted.
     */
    private val aboutYouState = MutableStateFlow<UiState>(UiState.Loading)

    // Loading starts on first access of the state
    val aboutYouStateLazy: Flow<UiState> by lazy {
        // The lazy block runs once, so repeated reads share one collection instead of each
        // starting another.
        loadAboutYou()
        aboutYouState.asStateFlow()
    }

    private fun loadAboutYou() {
        // Runs in viewModelScope, so collection ends when the view model is cleared.
        viewModelScope.launch {
            when (val result = aboutYouUseCase.observeAboutYou()) {
                is AboutYouResult.Success -> collectAboutYou(result.aboutYou)
            }
        }
    }

    private suspend fun collectAboutYou(aboutYou: Flow<com.jalderex.jobs.feature.profile.userprofile.AboutYouResult>) {
        // combine waits for one value from each flow, then emits a new pair whenever either
        // changes, so a new fetch state re-maps the last about-you result.
        invalidateUserProfileStatus.observeState().combine(aboutYou) { fetchResult, aboutYouResult ->
            Pair(fetchResult, aboutYouResult)
        }.collect { (fetchResult, aboutYouResult) ->
            aboutYouState.value = when (fetchResult) {
                // Only a GuestProfile fetch state shows data: with a Success result it becomes
                // DataReady, with any other result Error, and every other fetch state maps to
                // Loading.
                ProfileFetchResult.GuestProfile -> {
                    when (aboutYouResult) {
                        is com.jalderex.jobs.feature.profile.userprofile.AboutYouResult.Success -> {
                            UiState.DataReady(aboutYouResult.aboutYou.toCard())
                        }
                        else -> UiState.Error
                    }
                }
                else -> UiState.Loading
            }
        }
    }

    fun onEditClicked() {
        uiStateFlow.setConsumableValue(
            if (connectivity.currentState() == ConnectivityState.Available) {
                analyticsEventsTracker.trackEvent(
                    ga4EventProvider.aboutYouEvent(AnalyticsParamValue.Edit)
                )
                NavigationEvent.OpenAboutYouScreen
            } else {
                NavigationEvent.NetworkError
            }
        )
    }

    /**
     * Screen content states written by collectAboutYou.
     */
    sealed class UiState {
        data object Loading : UiState()
        data object Error : UiState()
        data class DataReady(val aboutYouProfileCard: AboutYouProfileCard) : UiState()
    }

    /**
     * One-shot targets from onEditClicked; NetworkError is chosen when connectivity is not
     * Available.
     */
    sealed class NavigationEvent {
        data object OpenAboutYouScreen : NavigationEvent()
        data object NetworkError : NavigationEvent()
    }
}
