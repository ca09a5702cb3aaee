/*
 * Sends analytics events and the consent switch to Firebase Analytics: each event's parameter map
 * is copied into a Bundle and logged under the event name's value.
 */
package com.jalderex.jobs.components.analytics.events

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.utils.extensions.putAllValues

class FirebaseAnalyticsTracker(private val firebaseAnalytics: FirebaseAnalytics) :
    AnalyticsEventHandler {
    override fun trackEvent(gA4AnalyticParameters: GA4AnalyticParameters) {
        val bundle = Bundle().apply {
            putAllValues(gA4AnalyticParameters.toAnalyticsMap())
        }

        firebaseAnalytics.logEvent(gA4AnalyticParameters.eventName.value, bundle)
    }

    override fun setEnabled(enabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
        // The same flag is also stored as a user property holding the text "true" or "false".
        firebaseAnalytics.setUserProperty("allow_personalized_ads", enabled.toString())
    }
}
