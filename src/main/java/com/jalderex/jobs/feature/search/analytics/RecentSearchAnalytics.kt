/*
 * Builds the key GA4 event for a recent-search card on the home screen. The event carries the
 * card's job title, job location, new-jobs flag and position as custom parameters.
 */
package com.jalderex.jobs.feature.search.analytics

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.feature.search.viewobjects.RecentSearchAnalyticsData

object RecentSearchAnalytics {
    fun buildEvent(
        analyticsData: RecentSearchAnalyticsData,
        cardNumber: Int
    ): GA4AnalyticParameters {

        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.RECENT_SEARCH,
            isKey = true,
            screenCategory = AnalyticsScreen.HOMESCREEN,
            screenComponent = AnalyticsComponent.RECENT_SEARCH_CARD,
            dataElement = AnalyticsAction.RECENT_SEARCH,
            customParameters = buildMap<String, Any?> {
                // A blank title is stored as null rather than as text, so the key is present
                // without a value; the same applies to location below.
                put("job_title", analyticsData.jobTitle.takeIf { it.isNotBlank() })
                put("job_location", analyticsData.jobLocation.takeIf { it.isNotBlank() })
                // The status key is added only when new jobs exist; otherwise it is absent from
                // the map.
                if (analyticsData.hasNewJobs) {
                    put("job_view_status", "new_job")
                }
                // The position is stored exactly as the caller passed it.
                put("recent_search_card_number", cardNumber)
            }
        )
    }
}
