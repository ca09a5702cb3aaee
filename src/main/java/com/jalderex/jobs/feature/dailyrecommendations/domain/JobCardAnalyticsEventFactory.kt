/*
 * Builds GA4 analytics payloads for the daily recommendations screen: a key CLICK_JOB event for a
 * tapped job card, and a non-key TAP event with the UNSAVE element. Both events share the same
 * screen and component. Only the click event carries custom parameters, which are derived from the
 * Job through the AnalyticsMapper.JobLabels helpers.
 */
package com.jalderex.jobs.feature.dailyrecommendations.domain

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsMapper
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.feature.jobs.data.Job

class JobCardAnalyticsEventFactory : RecommendationsAnalytics {
    override fun jobCardEvent(
        job: Job,
        position: Int
    ): GA4AnalyticParameters {
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.CLICK_JOB,
            isKey = true,
            screenCategory = AnalyticsScreen.DAILY_RECOMMENDATIONS,
            screenComponent = AnalyticsComponent.JOB_CARD,
            dataElement = AnalyticsAction.CLICK_JOB,
            customParameters = buildMap {
                // run brings the JobLabels label helpers into scope as the receiver, while put
                // still targets the map that buildMap is building.
                AnalyticsMapper.JobLabels.run {
                    put("job_type", jobTypeLabel(job.jobType))
                    put("job_age", job.getPostedDaysAgo())
                    put("job_easy_apply_status", easyApplyLabel(job.isExternal, job.questions))
                    put("job_title", job.jobTitle)
                    put("job_location", job.displayLocation)
                    put("job_id", job.jobId)
                    // The position is stored unchanged, so its base is whatever the caller uses.
                    put("job_card_position", position)
                    put("job_view_status", jobBadgesLabel(job.statuses))
                    put("job_recruiter_tier", job.ouTierId)
                    put("recruiter_type", recruiterTypeLabel(job.ouType))
                    put("recruiter_ECID", job.recruiterId)
                    put("recruiter_OUID", job.ouId)
                }
            }
        )
    }

    /**
     * isSwipe only selects dataElementAction: true records Swipe and false records HeartIcon.
     * customParameters is null, so no job details are sent with this event.
     */
    override fun toggleEvent(isSwipe: Boolean): GA4AnalyticParameters {
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsScreen.DAILY_RECOMMENDATIONS,
            screenComponent = AnalyticsComponent.JOB_CARD,
            dataElement = AnalyticsAction.UNSAVE,
            dataElementAction = if (isSwipe) AnalyticsParamValue.Swipe else AnalyticsParamValue.HeartIcon,
            customParameters = null
        )
    }
}
