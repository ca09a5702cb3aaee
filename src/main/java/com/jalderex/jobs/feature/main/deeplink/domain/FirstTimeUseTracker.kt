/*
 * Reports whether this is the app's first use by reading a stored flag. On the first call it
 * clears the flag and tracks one analytics event, so every later call returns false without
 * tracking.
 */
package com.jalderex.jobs.feature.main.deeplink.domain

import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.storage.device.DeviceStorage

internal class FirstTimeUseTracker(
    private val deviceStorage: DeviceStorage,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker,
) : PendingLinkFetcher {

    override suspend fun isFirstUse(): Boolean {
        // a missing value counts as the first use
        if (deviceStorage.getBoolean("FIRST_TIME_USING_APP") == false) return false

        // The flag is cleared before the event is tracked, so a failure while tracking still
        // leaves the next call returning false.
        deviceStorage.putBoolean("FIRST_TIME_USING_APP", false)

        analyticsEventsTracker.trackEvent(ga4EventProvider.searchResultsEditJobAlertEvent())

        return true
    }
}
