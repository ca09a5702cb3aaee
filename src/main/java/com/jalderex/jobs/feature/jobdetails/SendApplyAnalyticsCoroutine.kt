/*
 * Sends one apply-now analytics event for a job on the job-details screen. It attaches the
 * recently visited search when an id is given.
 */
package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.feature.jobdetails.apply.ApplicationState
import com.jalderex.jobs.feature.jobs.data.Job

internal suspend fun JobDetailsViewModel.sendApplyAnalyticsCoroutine(
    id: Long?,
    job: Job,
    exitSource: ApplicationState.ApplicationExitSource
) {
    // With a null id no search is looked up, and null is passed to the event.
    val components = id?.let { recentlyVisitedSearchUseCase.findSearch(id) }
    analyticsEvents.trackEvent(
        ga4EventProvider.applyNowEvent(
            job,
            components,
            AnalyticsScreen.JOB_DETAILS,
            AnalyticsComponent.JOB_DESCRIPTION,
            when (exitSource) {
                // The exit source picks the action: External maps to applying on the recruiter
                // website, and Internal maps to apply now.
                ApplicationState.ApplicationExitSource.External -> AnalyticsAction.APPLY_ON_RECRUITER_WEBSITE
                ApplicationState.ApplicationExitSource.Internal -> AnalyticsAction.APPLY_NOW
            }
        )
    )
}
