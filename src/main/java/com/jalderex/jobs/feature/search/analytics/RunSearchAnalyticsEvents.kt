/*
 * Builds the GA4 parameters for running a search, tagged as a browse-jobs action from the home
 * screen search bar.
 */
package com.jalderex.jobs.feature.search.analytics

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters

class RunSearchAnalyticsEvents : SearchAnalyticsEvents {
    /**
     * Each call returns a new parameters object with number passed unchanged as the "job_count"
     * custom parameter; 42 gives job_count 42.
     */
    override fun createRunSearchEvent(number: Int): GA4AnalyticParameters {
        return GA4AnalyticParameters(
            AnalyticsEventType.RUN_SEARCH,
            true,
            AnalyticsScreen.HOMESCREEN,
            AnalyticsComponent.SEARCH_BAR,
            AnalyticsAction.BROWSE_JOBS,
            customParameters = mapOf("job_count" to number)
        )
    }
}
