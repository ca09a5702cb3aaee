/*
 * Builds the GA4 analytics payload sent when a job card is clicked on the application confirmation
 * screen, flagged as a key event. Fields of the clicked job and of the optional search details are
 * flattened into a string-keyed map of custom parameters. Labels for job type, easy-apply status,
 * badges, sectors and recruiter type come from AnalyticsMapper helpers.
 */
package com.jalderex.jobs.feature.applicationconfirmation.presentation

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsMapper
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.search.entity.SearchDetails

object JobClickEventFactory {
    fun createJobClickEvent(
        job: Job,
        searchDetails: SearchDetails?,
        position: Int,
    ): GA4AnalyticParameters {
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.CLICK_JOB,
            isKey = true,
            screenCategory = AnalyticsScreen.APPLICATION_CONFIRMATION,
            screenComponent = AnalyticsComponent.JOB_CARD,
            dataElement = AnalyticsAction.CLICK_JOB,
            customParameters = buildMap {
                put("job_type", AnalyticsMapper.JobLabels.jobTypeLabel(job.jobType))
                put("job_age", job.getPostedDaysAgo())
                put("job_easy_apply_status", AnalyticsMapper.JobLabels.easyApplyLabel(job.isExternal, job.questions))
                put("job_title", job.jobTitle)
                put("job_location", job.displayLocation)
                put("job_id", job.jobId)
                // The caller-supplied card position is passed through unchanged.
                put("job_card_position", position)
                put("job_view_status", AnalyticsMapper.JobLabels.jobBadgesLabel(job.statuses))
                // When searchDetails is null the key is still added, with a null value.
                put("search_term", searchDetails?.titleOrNull)
                // The sectors passed on are null whenever searchDetails or its filters are null.
                put(
                    "job_sector",
                    AnalyticsMapper.FilterSummaries.sectorNames(searchDetails?.filters?.sectors),
                )
                put("job_recruiter_tier", job.ouTierId)
                put("recruiter_type", AnalyticsMapper.JobLabels.recruiterTypeLabel(job.ouType))
                put("recruiter_ECID", job.recruiterId)
                put("recruiter_OUID", job.ouId)
            },
        )
    }
}
