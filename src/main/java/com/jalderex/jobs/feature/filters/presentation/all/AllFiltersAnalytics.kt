/*
 * Builds the key GA4 run-search event sent from the search-results screen when filtered jobs are
 * shown. The screen component records which filter dialog was open. The custom parameters flatten
 * the search text, the job count and each Filters field, with lists and enums turned into labels
 * by AnalyticsMapper.
 */
package com.jalderex.jobs.feature.filters.presentation.all

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsMapper
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.data.JobStatus2

/**
 * GA4 mapping for the event sent when filtered jobs are shown.
 */
object AllFiltersAnalytics {
    fun buildSearchAnalyticsEvent(
        jobTitle: String,
        jobLocation: String,
        filters: Filters,
        dialogFilterType: DialogFilterType,
        jobsCount: Int
    ): GA4AnalyticParameters {
        val eventName = AnalyticsEventType.RUN_SEARCH
        val screenCategory = AnalyticsScreen.SEARCH_RESULTS

        // An exhaustive when used as a value, so adding a DialogFilterType without a branch here
        // stops compilation rather than sending a wrong component.
        val screenComponent = when (dialogFilterType) {
            DialogFilterType.ALL -> AnalyticsComponent.SEARCH_FILTER
            DialogFilterType.JOB_TYPE -> AnalyticsComponent.SEARCH_FILTER_JOB_TYPE
            DialogFilterType.SALARY -> AnalyticsComponent.SEARCH_FILTER_SALARY
            DialogFilterType.DISTANCE -> AnalyticsComponent.SEARCH_FILTER_DISTANCE
            DialogFilterType.DATE_POSTED -> AnalyticsComponent.SEARCH_FILTER_DATE_POSTED
            DialogFilterType.SECTORS -> AnalyticsComponent.SEARCH_FILTER_SECTORS
        }

        val dataElement = AnalyticsAction.SHOW_FILTERED_JOBS

        // Every key is put even when its value is null, so the event always carries the same set
        // of parameters; for example a blank title such as "  " is sent as null, not as
        // whitespace.
        val customParameters = buildMap<String, Any?> {

            put(
                "job_title",
                jobTitle.takeIf(String::isNotBlank)
            )

            put(
                "job_location",
                jobLocation.takeIf(String::isNotBlank)
            )

            // This is the count passed in by the caller, not one recomputed from the filters.
            put(
                "job_count",
                jobsCount
            )

            put(
                "distance",
                filters.distance.analyticsValue()
            )

            put(
                "job_type",
                AnalyticsMapper.FilterSummaries.workingPatternLabels(filters.jobTypes)
            )

            put(
                "job_posted_by",
                AnalyticsMapper.FilterSummaries.postedByLabels(filters.postedBy)
            )

            // Salary bounds go through as they are, unlike most other filters, which are first
            // mapped to labels.
            put(
                "salary_min",
                filters.fromSalary
            )

            put(
                "salary_max",
                filters.toSalary
            )

            put(
                "job_posted_date",
                AnalyticsMapper.FilterSummaries.datePostedKey(filters.datePosted)
            )

            put(
                "job_sector",
                AnalyticsMapper.FilterSummaries.sectorNames(filters.sectors)
            )

            // Only the early-bird flag feeds the badge label: it becomes a one-element set of
            // EARLY_BIRD when on and an empty set when off.
            put(
                "job_view_status",
                AnalyticsMapper.JobLabels.jobBadgesLabel(
                    if (filters.isEarlyBird) {
                        setOf(JobStatus2.EARLY_BIRD)
                    } else {
                        emptySet()
                    }
                )
            )
        }

        // Event name, screen category and data element are fixed here, so only the component and
        // custom parameters differ between calls.
        return GA4AnalyticParameters(
            eventName = eventName,
            isKey = true,
            screenCategory = screenCategory,
            screenComponent = screenComponent,
            dataElement = dataElement,
            customParameters = customParameters
        )
    }
}
