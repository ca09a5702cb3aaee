/*
 * Builds the analytics event recorded when a job is clicked on the job details screen. It gathers
 * the job's own fields and, when a search is present, the search's term, salary bounds and sectors
 * into a custom-parameter map. It then wraps that map in GA4 parameters.
 */
package com.jalderex.jobs.feature.jobdetails.analytics

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsMapper
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.search.entity.SearchDetails

object JobClickEventFactory {
    fun buildJobDetailsEvent(
        job: Job,
        searchDetails: SearchDetails?
    ): GA4AnalyticParameters {
        val analyticsPayload = buildMap<String, Any?> {
            // Only job type and job age are left out when null; every other key is always put, so
            // with no search details search_term and both salary keys map to null rather than
            // being absent.
            AnalyticsMapper.JobLabels.jobTypeLabel(job.jobType)?.let { put("job_type", it) }
            job.getPostedDaysAgo()?.let { put("job_age", it) }
            put("job_title", job.jobTitle)
            put("job_location", job.displayLocation)
            put("job_id", job.jobId)
            put("job_view_status", AnalyticsMapper.JobLabels.jobBadgesLabel(job.statuses))
            put("job_easy_apply_status", AnalyticsMapper.JobLabels.easyApplyLabel(job.isExternal, job.questions))
            put("search_term", searchDetails?.titleOrNull)
            put("salary_min", searchDetails?.filters?.fromSalary)
            put("salary_max", searchDetails?.filters?.toSalary)
            // The nullable sector list is handed to the mapper as is, so the mapper decides what
            // an absent search or filter yields here.
            put("job_sector", AnalyticsMapper.FilterSummaries.sectorNames(searchDetails?.filters?.sectors))
            put("job_recruiter_tier", job.ouTierId)
            put("recruiter_type", AnalyticsMapper.JobLabels.recruiterTypeLabel(job.ouType))
            put("recruiter_ECID", job.recruiterId)
            put("recruiter_OUID", job.ouId)
        }
        // Every argument except the payload is constant, so calls differ only in their custom
        // parameters.
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.CLICK_JOB,
            isKey = false,
            screenCategory = AnalyticsScreen.JOB_DETAILS,
            screenComponent = AnalyticsComponent.JOB_DESCRIPTION,
            dataElement = AnalyticsAction.CLICK_JOB,
            dataElementAction = AnalyticsParamValue.SimilarJobCarousel,
            customParameters = analyticsPayload
        )
    }
}
