/*
 * Builds the GA4 view-search-results key event from a result count, the current SearchDetails and
 * a query ID. FilterSummaries reduces the filter selections to labels or keys, while title,
 * location, salary bounds and distance are passed as stored.
 */
package com.jalderex.jobs.feature.jobs.result.analytics

import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsMapper.FilterSummaries
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.feature.search.entity.SearchDetails

object SearchResultsAnalytics {

    fun buildSearchResultsEvent(
        jobCount: Int,
        searchDetails: SearchDetails,
        queryId: String
    ): GA4AnalyticParameters {
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.VIEW_SEARCH_RESULTS,
            screenCategory = AnalyticsScreen.SEARCH_RESULTS,
            isKey = true,
            customParameters = buildMap<String, Any?> {
                put("job_title", searchDetails.titleOrNull)
                put("job_location", searchDetails.locationOrNull)
                put("job_count", jobCount)
                put("distance", searchDetails.filters.distance.value)
                put("job_type", FilterSummaries.workingPatternLabels(searchDetails.filters.jobTypes))
                put("job_posted_by", FilterSummaries.postedByLabels(searchDetails.filters.postedBy))
                put("salary_min", searchDetails.filters.fromSalary)
                put("salary_max", searchDetails.filters.toSalary)
                put("job_posted_date", FilterSummaries.datePostedKey(searchDetails.filters.datePosted))
                put("search_query_ID", queryId)
                put("job_sector", FilterSummaries.sectorNames(searchDetails.filters.sectors))
            }
        )
    }
}
