/*
 * Builds the GA4AnalyticParameters for four events in the application-submit flow: submitting an
 * application, uploading a CV, changing CV visibility and the jobseeker-application event. Each
 * method reads only its arguments and holds no state, so the methods can be called in any order.
 * Each method first picks a screen category, and sometimes a component, from where the user came
 * from or whether the flow is registration. It then fills a map of custom parameters from the Job
 * and the optional SearchDetails through JobLabels, FilterSummaries and AnalyticsMapper. All four
 * events are sent with isKey set to true.
 */
package com.jalderex.jobs.feature.application.submit

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsMapper
import com.jalderex.jobs.components.analytics.AnalyticsMapper.FilterSummaries
import com.jalderex.jobs.components.analytics.AnalyticsMapper.JobLabels
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.profile.storage.CvUploadReason
import com.jalderex.jobs.feature.search.entity.SearchDetails

object SubmitAnalyticsEvents {
    fun submitApplicationEvent(
        job: Job,
        searchDetails: SearchDetails?,
        userCameToJobFrom: UserCameToJobFrom
    ): GA4AnalyticParameters {
        // Only the JobList case of SearchResult counts here, and every other UserCameToJobFrom
        // value falls through to the job-apply screen. For example, coming from the search results
        // list gives SEARCH_RESULTS with EASY_APPLY_MODAL, and any other origin gives
        // JOB_APPLY_VIEW with SUBMIT_APPLICATION.
        val isSearchResult = userCameToJobFrom is UserCameToJobFrom.SearchResult.JobList
        val pageTitle = if (isSearchResult) {
            AnalyticsScreen.SEARCH_RESULTS
        } else {
            AnalyticsScreen.JOB_APPLY_VIEW
        }
        val eventLabel = if (isSearchResult) {
            AnalyticsComponent.EASY_APPLY_MODAL
        } else {
            AnalyticsComponent.SUBMIT_APPLICATION
        }

        // buildMap keeps keys in insertion order and stores null values as entries instead of
        // dropping them. When searchDetails is null, search_term, salary_min and salary_max are
        // therefore present with null values.
        val params = buildMap<String, Any?> {
            put("job_type", JobLabels.jobTypeLabel(job.jobType))
            put("job_age", job.getPostedDaysAgo())
            put("job_easy_apply_status", JobLabels.easyApplyLabel(job.isExternal, job.questions))
            put("job_title", job.jobTitle)
            put("job_location", job.displayLocation)
            put("job_id", job.jobId)
            put("job_view_status", JobLabels.jobBadgesLabel(job.statuses))
            put("search_term", searchDetails?.titleOrNull)
            // The safe-call chain gives null whenever searchDetails, its filters or the salary
            // value is missing. In the same case, sectorNames receives null.
            put("salary_min", searchDetails?.filters?.fromSalary)
            put("salary_max", searchDetails?.filters?.toSalary)
            put("job_sector", FilterSummaries.sectorNames(searchDetails?.filters?.sectors))
            put("job_recruiter_tier", job.ouTierId)
            put("recruiter_type", JobLabels.recruiterTypeLabel(job.ouType))
            put("recruiter_ECID", job.recruiterId)
            put("recruiter_OUID", job.ouId)
        }

        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.SUBMIT_APPLICATION,
            isKey = true,
            screenCategory = pageTitle,
            screenComponent = eventLabel,
            dataElement = AnalyticsAction.SUBMIT_APPLICATION,
            customParameters = params
        )
    }

    /**
     * The screen and component are fixed, whatever the user's origin. The only custom parameter is
     * the label that AnalyticsMapper derives from the upload reason.
     */
    fun cvUploadEvent(uploadCvReason: CvUploadReason): GA4AnalyticParameters {
        val params = buildMap<String, Any?> {
            put("cv_status", AnalyticsMapper.uploadCvReasonLabel(uploadCvReason))
        }

        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.CV_UPLOAD,
            isKey = true,
            screenCategory = AnalyticsScreen.JOB_APPLY_VIEW,
            screenComponent = AnalyticsComponent.SUBMIT_APPLICATION,
            dataElement = AnalyticsAction.CV_UPLOAD,
            customParameters = params
        )
    }

    fun cvVisibilityEvent(
        isVisible: Boolean,
        userCameToJobFrom: UserCameToJobFrom
    ): GA4AnalyticParameters {
        // Uses the same origin test and screen/component choice as submitApplicationEvent. This
        // event carries no custom parameters.
        val isSearchResult = userCameToJobFrom is UserCameToJobFrom.SearchResult.JobList
        val pageTitle = if (isSearchResult) {
            AnalyticsScreen.SEARCH_RESULTS
        } else {
            AnalyticsScreen.JOB_APPLY_VIEW
        }
        val eventLabel = if (isSearchResult) {
            AnalyticsComponent.EASY_APPLY_MODAL
        } else {
            AnalyticsComponent.SUBMIT_APPLICATION
        }
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.CV_VISIBILITY,
            isKey = true,
            screenCategory = pageTitle,
            screenComponent = eventLabel,
            dataElement = AnalyticsAction.CV_VISIBILITY,
            dataElementAction = if (isVisible) AnalyticsParamValue.True else AnalyticsParamValue.False
        )
    }

    fun jobseekerApplicationEvent(
        job: Job,
        searchDetails: SearchDetails?,
        applicationCount: Int,
        userCameFrom: UserCameToJobFrom,
        isRegistration: Boolean
    ): GA4AnalyticParameters {
        // The screen here depends only on isRegistration, not on where the user came from. No
        // screenComponent or dataElement is passed, so those fields keep whatever defaults
        // GA4AnalyticParameters declares.
        val pageTitle = if (isRegistration) {
            AnalyticsScreen.REGISTRATION
        } else {
            AnalyticsScreen.JOB_APPLY_VIEW
        }
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.JOBSEEKER_APPLICATION,
            isKey = true,
            screenCategory = pageTitle,
            customParameters = buildMap<String, Any?> {
                // Each event counts as exactly one application. The running total in
                // applicationCount is used only to set application_status.
                put("job_applications", 1)
                put("job_type", JobLabels.jobTypeLabel(job.jobType))
                put("job_age", job.getPostedDaysAgo())
                put("job_easy_apply_status", JobLabels.easyApplyLabel(job.isExternal, job.questions))
                put("job_title", job.jobTitle)
                put("job_location", job.displayLocation)
                put("job_id", job.jobId)
                put("salary_min", searchDetails?.filters?.fromSalary)
                put("salary_max", searchDetails?.filters?.toSalary)
                put("job_sector", FilterSummaries.sectorNames(searchDetails?.filters?.sectors))
                // A count of 1 gives "first" and 2 or more gives "repeat". A count of 0 or a
                // negative count also gives "first".
                put("application_status", if (applicationCount > 1) "repeat" else "first")
                put("application_source", AnalyticsMapper.toApplicationSource(userCameFrom, job.statuses))
                // This stays null unless the search filters include a distance.
                put("distance", searchDetails?.filters?.distance?.miles)
                put("job_posted_by", FilterSummaries.postedByLabels(searchDetails?.filters?.postedBy))
                put("job_posted_date", AnalyticsMapper.formatDate(job.postedOn))
                put("job_recruiter_tier", job.ouTierId)
                put("recruiter_type", JobLabels.recruiterTypeLabel(job.ouType))
                put("recruiter_ECID", job.recruiterId)
                put("recruiter_OUID", job.ouId)
            }
        )
    }
}
