/*
 * Subscribes to Braze push events as soon as it is built. When a notification is opened, its
 * payload becomes a GA4 notification-open event that is handed to the analytics event handler. The
 * flow runs from init through handlePushEvent, which filters by type, to trackPushOpened, which
 * picks the link and builds the event.
 */
package com.jalderex.jobs.components.analytics

import com.braze.Braze
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.main.deeplink.domain.mapper.StringDeepLinkMapper

class BrazePushTracker constructor(
    private val braze: Braze,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker,
    private val linkMapper: StringDeepLinkMapper,
) {
    init {
        subscribe()
    }

    private fun handlePushEvent(event: BrazePushEvent) {
        when (event.eventType) {
            // Other push event types are ignored.
            BrazePushEventType.NOTIFICATION_OPENED -> trackPushOpened(event)
            else -> {}
        }
    }

    fun trackPushOpened(event: BrazePushEvent) {
        val notificationPayload = event.notificationPayload
        val brazeExtrasLink = notificationPayload.brazeExtras.getString("push_link")
        // Prefers the payload deeplink and falls back to the push_link extra, skipping null or
        // blank values, so a push with neither is not tracked.
        val deepLink =
            listOf(notificationPayload.deeplink, brazeExtrasLink)
                .firstNotNullOfOrNull { it?.takeIf(String::isNotBlank) }

        deepLink?.let {
            // The chosen link is passed both as raw text and as mapped through linkMapper.
            val event = ga4EventProvider.notificationOpenEvent(
                notificationPayload.contentText,
                notificationPayload.notificationChannelId,
                notificationPayload.campaignId,
                notificationPayload.titleText,
                it,
                linkMapper.toDeepLink(deepLink)
            )
            analyticsEventsTracker.trackEvent(event)
        }
    }

    fun subscribe() {
        braze.subscribeToPushNotificationEvents { handlePushEvent(it) }
    }
}
