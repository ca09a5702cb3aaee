/*
 * Builds the GA4 parameter sets that the registration journey reports to analytics. Each method
 * only maps its inputs to a new GA4AnalyticParameters and returns it without sending anything, and
 * every event uses the REGISTRATION screen category. The upload-later and primary-button events
 * are small tap events. The two job methods flatten a Job and an optional SearchDetails into a
 * custom-parameter map through AnalyticsMapper helpers. When search data is missing, those keys
 * are still put, with null values.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsMapper
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.search.entity.SearchDetails

class RegistrationAnalyticsTracker : AnalyticsEvents {

    /**
     * Sent as a non-key tap with the upload-later action.
     */
    override fun trackUploadLater(): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsScreen.REGISTRATION,
            screenComponent = AnalyticsComponent.CV_UPLOAD,
            dataElement = AnalyticsAction.UPLOAD_LATER,
        )

    /**
     * A key event for an application submitted from the looking-for step. Job fields always come
     * from job, while the search fields depend on searchDetails.
     */
    override fun trackSubmitApplication(
        job: Job,
        searchDetails: SearchDetails?
    ): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.SUBMIT_APPLICATION,
            isKey = true,
            screenCategory = AnalyticsScreen.REGISTRATION,
            screenComponent = AnalyticsComponent.LOOKING_FOR,
            dataElement = AnalyticsAction.SUBMIT_APPLICATION,
            customParameters = buildMap {
                put("job_type", AnalyticsMapper.JobLabels.jobTypeLabel(job.jobType))
                put("job_age", job.getPostedDaysAgo())
                put("job_easy_apply_status", AnalyticsMapper.JobLabels.easyApplyLabel(
                    job.isExternal,
                    job.questions
                ))
                put("job_title", job.jobTitle)
                put("job_location", job.displayLocation)
                put("job_id", job.jobId)
                put("job_view_status", AnalyticsMapper.JobLabels.jobBadgesLabel(job.statuses))
                // The safe-call chain means that a null searchDetails, or null filters, puts null
                // for this key and for both salary keys.
                put("search_term", searchDetails?.titleOrNull)
                put("salary_min", searchDetails?.filters?.fromSalary)
                put("salary_max", searchDetails?.filters?.toSalary)
                // When there are no filters, sectorNames receives null, and the label it returns
                // for that case is decided by the mapper.
                put("job_sector", AnalyticsMapper.FilterSummaries.sectorNames(
                    searchDetails?.filters?.sectors
                ))
                put("job_recruiter_tier", job.ouTierId)
                put("recruiter_type", AnalyticsMapper.JobLabels.recruiterTypeLabel(job.ouType))
                put("recruiter_ECID", job.recruiterId)
                put("recruiter_OUID", job.ouId)
            },
        )

    /**
     * Maps the step whose primary button was pressed, and the user's origin, to a component,
     * action and event. For example, LOOKING_FOR_SCREEN from ApplicationJourney gives a key
     * SUBMIT_APPLICATION event with a SUBMIT_APPLICATION action. The same screen from any other
     * origin gives a non-key TAP with CREATE_ACCOUNT. CV_UPLOAD_SCREEN and TELL_US_SCREEN always
     * give a non-key TAP with CONTINUE.
     */
    override fun trackPrimaryButtonClick(screen: JourneyScreen, cameFrom: UserCameToAuthFrom): GA4AnalyticParameters {
        // This when is used as an expression and has no else, so any new JourneyScreen value must
        // be mapped here before the code compiles.
        val component = when (screen) {
            JourneyScreen.CV_UPLOAD_SCREEN -> AnalyticsComponent.CV_UPLOAD
            JourneyScreen.TELL_US_SCREEN -> AnalyticsComponent.ABOUT_YOU
            JourneyScreen.LOOKING_FOR_SCREEN -> AnalyticsComponent.LOOKING_FOR
        }
        // Only the looking-for step splits by origin; every other screen falls through to CONTINUE
        // whatever the origin.
        val ga4Action = when {
            cameFrom is UserCameToAuthFrom.ApplicationJourney &&
                    screen == JourneyScreen.LOOKING_FOR_SCREEN -> AnalyticsAction.SUBMIT_APPLICATION

            cameFrom !is UserCameToAuthFrom.ApplicationJourney &&
                    screen == JourneyScreen.LOOKING_FOR_SCREEN -> AnalyticsAction.CREATE_ACCOUNT

            else -> AnalyticsAction.CONTINUE
        }
        // The event name, the action above and isKey below all test the same origin-and-screen
        // condition, and they must be changed together to stay consistent.
        val ga4Event = when {
            cameFrom is UserCameToAuthFrom.ApplicationJourney &&
                    screen == JourneyScreen.LOOKING_FOR_SCREEN -> AnalyticsEventType.SUBMIT_APPLICATION

            else -> AnalyticsEventType.TAP
        }
        return GA4AnalyticParameters(
            eventName = ga4Event,
            isKey = cameFrom is UserCameToAuthFrom.ApplicationJourney &&
                    screen == JourneyScreen.LOOKING_FOR_SCREEN,
            screenCategory = AnalyticsScreen.REGISTRATION,
            screenComponent = component,
            dataElement = ga4Action,
        )
    }

    /**
     * A key conversion event for a completed application. It is the only method here that sets
     * neither a screen component nor a data element, and it takes the job's origin to derive the
     * application source.
     */
    override fun trackJobApplication(
        job: Job,
        searchDetails: SearchDetails?,
        userCameFrom: UserCameToJobFrom
    ): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.JOBSEEKER_APPLICATION,
            isKey = true,
            screenCategory = AnalyticsScreen.REGISTRATION,
            screenComponent = null,
            dataElement = null,
            customParameters = buildMap {
                // Each event counts exactly one application.
                put("job_applications", 1)
                put("job_type", AnalyticsMapper.JobLabels.jobTypeLabel(job.jobType))
                put("job_age", job.getPostedDaysAgo())
                put(
                    "job_easy_apply_status",
                    AnalyticsMapper.JobLabels.easyApplyLabel(job.isExternal, job.questions)
                )
                put("job_title", job.jobTitle)
                put("job_location", job.displayLocation)
                put("job_id", job.jobId)
                put("salary_min", searchDetails?.filters?.fromSalary)
                put("salary_max", searchDetails?.filters?.toSalary)
                put(
                    "job_sector",
                    AnalyticsMapper.FilterSummaries.sectorNames(searchDetails?.filters?.sectors)
                )
                // Always reported as a first application, because nothing passed in can mark a
                // repeat.
                put("application_status", "first")
                put(
                    "application_source",
                    AnalyticsMapper.toApplicationSource(userCameFrom, job.statuses)
                )
                // Distance, posted-by, posted date and application source are sent only here.
                // trackSubmitApplication sends search_term and job_view_status instead.
                put("distance", searchDetails?.filters?.distance?.value)
                put(
                    "job_posted_by",
                    AnalyticsMapper.FilterSummaries.postedByLabels(searchDetails?.filters?.postedBy)
                )
                // The posted date goes through the mapper's formatter rather than being sent as
                // the raw postedOn value.
                put("job_posted_date", AnalyticsMapper.formatDate(job.postedOn))
                put("job_recruiter_tier", job.ouTierId)
                put("recruiter_type", AnalyticsMapper.JobLabels.recruiterTypeLabel(job.ouType))
                put("recruiter_ECID", job.recruiterId)
                put("recruiter_OUID", job.ouId)
            },
        )
}
