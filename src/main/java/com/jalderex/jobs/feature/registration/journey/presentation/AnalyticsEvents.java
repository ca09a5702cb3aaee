/*
 * Declares the registration journey's analytics events. Each method returns a
 * GA4AnalyticParameters value describing one event, built only from what is passed in: the job and
 * search details, the journey screen, or where the user came from.
 */
package com.jalderex.jobs.feature.registration.journey.presentation;

import com.jalderex.jobs.components.analytics.GA4AnalyticParameters;
import com.jalderex.jobs.feature.application.UserCameToJobFrom;
import com.jalderex.jobs.feature.jobs.data.Job;
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom;
import com.jalderex.jobs.feature.search.entity.SearchDetails;

public interface AnalyticsEvents {
    GA4AnalyticParameters trackUploadLater();

    GA4AnalyticParameters trackSubmitApplication(
            Job job,
            SearchDetails searchDetails);

    GA4AnalyticParameters trackPrimaryButtonClick(
            JourneyScreen screen,
            UserCameToAuthFrom userCameFrom);

    /**
     * Takes the same job and search details as trackSubmitApplication, plus the UserCameToJobFrom
     * source of the visit.
     */
    GA4AnalyticParameters trackJobApplication(
            Job job,
            SearchDetails searchDetails,
            UserCameToJobFrom userCameToJobFrom);
}
