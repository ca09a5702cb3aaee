/*
 * Builds the key run-search analytics event for a search, tagged with the screen that started it.
 * The free-text fields are normalised so blanks are not reported as empty strings.
 */
package com.jalderex.jobs.feature.inlinesearch

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters

object SearchAnalyticsMapper {

    fun createSearchEvent(
        comesFromScreen: ComesFromScreen,
        jobTitle: String,
        jobLocation: String,
        jobTitlesNumber: String
    ): GA4AnalyticParameters {
        // Both result-list variants report as search results. The when has no else branch, so a
        // new ComesFromScreen subtype must be mapped here.
        val screen = when(comesFromScreen){
            ComesFromScreen.DailyRecommendations -> AnalyticsScreen.DAILY_RECOMMENDATIONS
            ComesFromScreen.JobListResultScreen,
            ComesFromScreen.JobListResultScreenAddLocationMessage -> AnalyticsScreen.SEARCH_RESULTS
            ComesFromScreen.JobSearchScreen -> AnalyticsScreen.HOMESCREEN
        }
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.RUN_SEARCH,
            isKey = true,
            screenCategory = screen,
            screenComponent = AnalyticsComponent.SEARCH,
            dataElement = AnalyticsAction.SEARCH,
            customParameters = mapOf(
                "job_location" to jobLocation.ifBlank { null },
                "job_title" to jobTitle.ifBlank { null },
                "job_count" to jobTitlesNumber
            )
        )
    }
}
