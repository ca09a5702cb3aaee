/*
 * Maps a deep-link target to the analytics screen it opens, so RecentSearch, Search and
 * SavedSearch all report as search results; a target with no mapping gives null.
 */
package com.jalderex.jobs.components.analytics.extensions

import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.feature.main.deeplink.domain.model.DeepLinkTarget

fun DeepLinkTarget.toScreen(): AnalyticsScreen? {
    return when (this) {
        is DeepLinkTarget.RecentSearch -> AnalyticsScreen.SEARCH_RESULTS
        is DeepLinkTarget.Search -> AnalyticsScreen.SEARCH_RESULTS
        is DeepLinkTarget.SavedSearch -> AnalyticsScreen.SEARCH_RESULTS
        is DeepLinkTarget.JobDetails -> AnalyticsScreen.JOB_DETAILS
        // Alerts and SavedJobs are matched by equality rather than by type; any target not listed
        // falls through to null.
        DeepLinkTarget.Alerts -> AnalyticsScreen.JOB_ALERT
        DeepLinkTarget.SavedJobs -> AnalyticsScreen.SAVED_JOBS
        else -> null
    }
}
