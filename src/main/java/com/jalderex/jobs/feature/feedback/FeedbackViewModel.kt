/*
 * Turns feedback-screen clicks into analytics events and one-shot UI events delivered through a
 * channel the fragment collects. Rating is tracked on click, while sharing is tracked only when
 * the receiver reports the chosen app.
 */
package com.jalderex.jobs.feature.feedback

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

class FeedbackViewModel(
    private val ga4EventProvider: AnalyticsTracker,
    private val analyticsEventsTracker: AnalyticsEventHandler
): BaseViewModel() {

    /**
     * Default rendezvous channel: each send suspends in viewModelScope until the fragment receives
     * it, and each event goes to one receiver.
     */
    private val events = Channel<FeedbackEvent>()
    val eventsFlow: ReceiveChannel<FeedbackEvent> = events

    fun onAppShared(appId: String?) {
        analyticsEventsTracker.trackEvent(ga4EventProvider.shareAppEvent(appId))
    }

    fun onRateAppClick() {
        analyticsEventsTracker.trackEvent(ga4EventProvider.rateAppEvent())
        viewModelScope.launch { events.send(FeedbackEvent.OpenRateApp) }
    }

    fun onShareAppClick() {
        viewModelScope.launch { events.send(FeedbackEvent.ShareApp) }
    }

    sealed interface FeedbackEvent {
        object OpenRateApp : FeedbackEvent
        object ShareApp : FeedbackEvent
    }

}
