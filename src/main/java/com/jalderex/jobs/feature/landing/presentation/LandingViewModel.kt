/*
 * Turns each of the landing screen's three button taps into an analytics event followed by a
 * one-time navigation event, which the screen collects from eventReceiver.
 */
package com.jalderex.jobs.feature.landing.presentation

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

class LandingViewModel(private val ga4EventProvider: AnalyticsTracker, private val analyticsEventsTracker: AnalyticsEventHandler) : BaseViewModel() {

    /**
     * A default Channel has no buffer, so each send suspends until a collector receives it and
     * each event reaches only one receiver; a send still waiting is cancelled with viewModelScope.
     */
    private val eventChannel = Channel<NavigationEvent>()
    /**
     * Exposed as ReceiveChannel so the screen can read events but not send them.
     */
    val eventReceiver: ReceiveChannel<NavigationEvent> = eventChannel

    fun onRegisterClicked() {
        // Tracking runs synchronously before the send is launched, so the tap is recorded even if
        // no collector ever receives the event.
        analyticsEventsTracker.trackEvent(ga4EventProvider.welcomeEvent(AnalyticsAction.REGISTER))
        viewModelScope.launch {
            eventChannel.send(NavigationEvent.GoToRegister)
        }
    }

    fun onSignInClicked() {
        analyticsEventsTracker.trackEvent(ga4EventProvider.welcomeEvent(AnalyticsAction.SIGN_IN))
        viewModelScope.launch {
            eventChannel.send(NavigationEvent.GoToSignIn)
        }
    }

    fun onSkipClicked() {
        analyticsEventsTracker.trackEvent(ga4EventProvider.welcomeEvent(AnalyticsAction.SKIP))
        viewModelScope.launch {
            eventChannel.send(NavigationEvent.GoToJobsSearch)
        }
    }

    /**
     * Sealed, so a when over received events can be checked as exhaustive across the three
     * destinations.
     */
    sealed class NavigationEvent {
        data object GoToRegister : NavigationEvent()
        data object GoToSignIn : NavigationEvent()
        data object GoToJobsSearch : NavigationEvent()
    }
}
