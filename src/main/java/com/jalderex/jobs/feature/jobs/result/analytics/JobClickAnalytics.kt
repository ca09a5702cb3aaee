/*
 * Builds the GA4 click-job key event for a job card tapped on the search results screen. A single
 * stateless function combines fields of the clicked Job with the active SearchDetails. Some values
 * pass through raw, while job type, badges, easy-apply, recruiter type and sectors are turned into
 * labels by AnalyticsMapper helpers.
 */
package com.jalderex.jobs.feature.jobs.result.analytics

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsMapper.FilterSummaries
import com.jalderex.jobs.components.analytics.AnalyticsMapper.JobLabels
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.search.entity.SearchDetails

object JobClickAnalytics {

    fun buildJobClickEvent(
        job: Job,
        searchDetails: SearchDetails,
        jobCardPosition: Int?
    ): GA4AnalyticParameters {
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.CLICK_JOB,
            isKey = true,
            screenCategory = AnalyticsScreen.SEARCH_RESULTS,
            screenComponent = AnalyticsComponent.JOB_CARD,
            dataElement = AnalyticsAction.CLICK_JOB,
            customParameters = buildMap<String, Any?> {
                put("job_type", JobLabels.jobTypeLabel(job.jobType))
                put("job_age", job.getPostedDaysAgo())
                put("job_title", job.jobTitle)
                put("job_location", job.displayLocation)
                put("search_term", searchDetails.titleOrNull)
                put("job_id", job.jobId)
                // Salary bounds here and sector names below come from the search filters, not from
                // the clicked job, so they describe what the user searched for rather than the job
                // itself.
                put("salary_min", searchDetails.filters.fromSalary)
                put("salary_max", searchDetails.filters.toSalary)
                put("job_view_status", JobLabels.jobBadgesLabel(job.statuses))
                put("job_easy_apply_status", JobLabels.easyApplyLabel(job.isExternal, job.questions))
                put("job_sector", FilterSummaries.sectorNames(searchDetails.filters.sectors))
                put("job_recruiter_tier", job.ouTierId)
                put("recruiter_type", JobLabels.recruiterTypeLabel(job.ouType))
                put("recruiter_ECID", job.recruiterId)
                put("recruiter_OUID", job.ouId)
                put("job_card_position", jobCardPosition)
            }
        )
    }
}
