/*
 * Decorates another AnalyticsEventHandler: every tracked event is forwarded with two AppsFlyer
 * identifiers added to its custom parameters, while all other interface calls are delegated
 * unchanged.
 */
package com.jalderex.jobs.components.analytics.events.appsflyer

import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler

class AppsFlyerEventTracker(
    private val tracker: AnalyticsEventHandler,
    private val appsFlyerAnalyticsParams: AppsFlyerIds
) : AnalyticsEventHandler by tracker {
    override fun trackEvent(gA4AnalyticParameters: GA4AnalyticParameters) {
        tracker.trackEvent(
            gA4AnalyticParameters.copy(
                customParameters = gA4AnalyticParameters.customParameters.orEmpty() + getAppsFlyerParamsMap()
            )
        )
    }

    fun getAppsFlyerParamsMap(): Map<String, String> {
        return mapOf(
            "af_id" to appsFlyerAnalyticsParams.getAppsFlyerId(),
            "dev_key" to appsFlyerAnalyticsParams.getAppsFlyerDevKey()
        )
    }
}
