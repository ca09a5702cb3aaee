/*
 * Declares a set of methods that each turn one app interaction into a GA4AnalyticParameters value.
 * Each method takes the details its event needs: a Job, search details, a screen, component or
 * action enum, a boolean toggle, or plain ids and strings. The interface holds no state and makes
 * no calls itself, so how the parameters are built is left to the implementation. The nested
 * Defaults class holds the only code here: a static helper that applies a bit mask of defaulted
 * arguments and then delegates to currentLocation on the tracker it is given.
 */
package com.jalderex.jobs.components.analytics;

import android.net.Uri;

import com.jalderex.jobs.core.auth.AuthenticationSignInType;
import com.jalderex.jobs.feature.filters.presentation.all.DialogFilterType;
import com.jalderex.jobs.feature.inlinesearch.ComesFromScreen;
import com.jalderex.jobs.feature.jobs.data.Job;
import com.jalderex.jobs.feature.jobs.result.ui.salary.ExpandState;
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom;
import com.jalderex.jobs.feature.main.deeplink.domain.model.DeepLinkTarget;
import com.jalderex.jobs.feature.search.entity.SearchDetails;
import com.jalderex.jobs.feature.search.presentation.model.SuggestedAction;

public interface AnalyticsTracker {

    GA4AnalyticParameters unhideJobEvent();

    GA4AnalyticParameters rateAppEvent();

    /**
     * Pairs a screen with an action; the same AnalyticsAction parameter appears alone in
     * cancelApplicationModalEvent and welcomeEvent.
     */
    GA4AnalyticParameters screenOverlayEvent(AnalyticsScreen screen, AnalyticsAction dataElement);

    GA4AnalyticParameters changePasswordEvent();

    /**
     * Takes the job as a numeric id plus title rather than a Job object, as do showMoreEvent,
     * shareJobEvent and removeSkillEvent.
     */
    GA4AnalyticParameters addSkillEvent(long jobId, String jobTitle, String skill);

    /**
     * Receives both the raw Uri and a DeepLinkTarget; notificationOpenEvent also takes a
     * DeepLinkTarget as its last argument.
     */
    GA4AnalyticParameters trackDeepLinkOpened(Uri uri, DeepLinkTarget destination);

    GA4AnalyticParameters cancelApplicationModalEvent(AnalyticsAction dataElement);

    GA4AnalyticParameters firstOpenEvent();

    GA4AnalyticParameters unsaveJobEvent();

    GA4AnalyticParameters suggestedActionActivationEvent();

    /**
     * Takes only a boolean, as do five others here: emailNewsEvent, emailCareerAdviceEvent,
     * earlyBirdEvent, newJobNotificationEvent and emailUniversityEvent.
     */
    GA4AnalyticParameters emailCoursesEvent(boolean enabled);

    GA4AnalyticParameters notificationsJobAlertsEvent();

    GA4AnalyticParameters dailyRecommendationsSearchBarEvent();

    GA4AnalyticParameters dashboardCreateJobAlertEvent();

    GA4AnalyticParameters qualificationsEvent(AnalyticsParamValue dataElementAction);

    GA4AnalyticParameters completeAccountSaveEvent();

    GA4AnalyticParameters emailNewsEvent(boolean on);

    GA4AnalyticParameters emailCareerAdviceEvent(boolean on);

    GA4AnalyticParameters salaryCancelEvent(AnalyticsParamValue dataElementAction);

    GA4AnalyticParameters aboutYouEvent(AnalyticsParamValue dataElementAction);

    GA4AnalyticParameters earlyBirdEvent(boolean on);

    GA4AnalyticParameters dashboardEditJobAlertEvent();

    GA4AnalyticParameters dashboardJobAlertsEvent();

    /**
     * The first argument is the nested UserCameToAuthFrom.Authentication type, not
     * UserCameToAuthFrom itself; the second is an AuthenticationSignInType.
     */
    GA4AnalyticParameters signInRegisterEvent(UserCameToAuthFrom.Authentication method, AuthenticationSignInType type);

    GA4AnalyticParameters similarJobCarouselEvent();

    GA4AnalyticParameters searchResultsEditJobAlertEvent();

    GA4AnalyticParameters applicationsEvent();

    GA4AnalyticParameters newJobNotificationEvent(boolean enabled);

    GA4AnalyticParameters dashboardSavedJobsEvent();

    GA4AnalyticParameters allowAllPrivacyEvent();

    GA4AnalyticParameters recentSearchCarouselEvent();

    GA4AnalyticParameters withdrawApplicationEvent();

    GA4AnalyticParameters salarySaveEvent();

    GA4AnalyticParameters trackRecentSearchCleared();

    GA4AnalyticParameters searchResultsCreateJobAlertEvent();

    // filters
    GA4AnalyticParameters filtersEvent(AnalyticsEventType name, AnalyticsAction action, AnalyticsComponent component, AnalyticsParamValue value);

    /**
     * Takes just a DialogFilterType, unlike filtersEvent above, where the caller supplies the
     * event name, action, component and value separately.
     */
    GA4AnalyticParameters searchRailFilterEvent(DialogFilterType dialogFilterType);

    GA4AnalyticParameters dashboardTapEvent(AnalyticsComponent component, AnalyticsAction dataElement);

    // search
    GA4AnalyticParameters cvVisibilityEvent(boolean isEnabled, AnalyticsScreen screen, AnalyticsComponent component);

    GA4AnalyticParameters editProfileEvent();

    GA4AnalyticParameters shareAppEvent(String method);

    GA4AnalyticParameters searchBarEvent(AnalyticsScreen screen);

    GA4AnalyticParameters actionRecommendationsEvent(SuggestedAction action);

    // notification open
    GA4AnalyticParameters notificationOpenEvent(String messageName, String messageChannel, String messageId, String topic, String label,
            DeepLinkTarget destination);

    // current location
    GA4AnalyticParameters suggestedLocationEvent(ComesFromScreen screen, String location);

    GA4AnalyticParameters suggestedJobEvent(ComesFromScreen screen, String jobTitle);

    /**
     * When called through Defaults with mask bit 2 set, location arrives as null, so
     * implementations must accept null here.
     */
    GA4AnalyticParameters currentLocation(ComesFromScreen screen, String location);

    // salary range
    GA4AnalyticParameters averageSalaryEvent(ExpandState state);

    // jobs
    GA4AnalyticParameters searchResultsHideJobEvent(Job job);

    /**
     * Takes the most arguments of any job method: the Job, the current SearchDetails, and separate
     * screen, component and action enums.
     */
    GA4AnalyticParameters applyNowEvent(Job job, SearchDetails currentSearch, AnalyticsScreen screenName, AnalyticsComponent component,
            AnalyticsAction action);

    GA4AnalyticParameters showMoreEvent(long jobId, String jobTitle, boolean showMore);

    /**
     * Unlike applyNowEvent it takes no component or action, but it adds a boolean swipe flag.
     */
    GA4AnalyticParameters saveJobEvent(Job job, AnalyticsScreen screen, SearchDetails searchDetails, boolean swipe);

    GA4AnalyticParameters candidateDashboardEvent(AnalyticsAction dataElement, AnalyticsParamValue dataElementAction);

    GA4AnalyticParameters welcomeEvent(AnalyticsAction dataElement);

    GA4AnalyticParameters workExperienceEvent(AnalyticsParamValue dataElementAction);

    /**
     * One of three hide-job methods that each take only a Job, alongside searchResultsHideJobEvent
     * and jobDetailsHideJobEvent.
     */
    GA4AnalyticParameters dailyRecommendationsHideJobEvent(Job job);

    GA4AnalyticParameters eligibilityStatusEvent(boolean isEligible, AnalyticsScreen screen, AnalyticsComponent component);

    GA4AnalyticParameters jobDetailsHideJobEvent(Job job);

    GA4AnalyticParameters cvUploadEvent(AnalyticsScreen screen, AnalyticsComponent component);

    // sign out, share job
    GA4AnalyticParameters signOutEvent();

    GA4AnalyticParameters shareJobEvent(long jobId, String jobTitle);

    // skills
    GA4AnalyticParameters removeSkillEvent(long jobId, String jobTitle, String skill);

    // screen
    GA4AnalyticParameters deleteJobAlertEvent();

    GA4AnalyticParameters statusAvailabilityEvent(AnalyticsParamValue dataElementAction);

    /**
     * The parameter named component has type AnalyticsAction and is paired with the boolean
     * setting value.
     */
    GA4AnalyticParameters trackSettingChanged(AnalyticsAction component, boolean value);

    GA4AnalyticParameters sendFeedbackEvent();

    GA4AnalyticParameters emailUniversityEvent(boolean enabled);

    GA4AnalyticParameters skillsEvent(AnalyticsParamValue dataElementAction);

    GA4AnalyticParameters changeEmailEvent();

    /** Helpers that fill in default arguments; bits in the mask mark arguments to default. */
    abstract class Defaults {
        /**
         * Applies default arguments before calling currentLocation. Only mask bit 2 is read, and
         * it replaces location with null. A mask of 0 passes every argument through unchanged.
         */
        public static GA4AnalyticParameters currentLocation(AnalyticsTracker tracker, ComesFromScreen screen, String location, int mask,
                Object superCall) {
            // Any non-null superCall, whatever its type, throws UnsupportedOperationException
            // before the tracker is touched, so callers must pass null.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: currentLocation");
            }
            // Only the bit with value 2 is read, and screen is always passed as given. For
            // example, mask 6 (binary 110) has that bit set, so currentLocation(screen, null) is
            // called. Mask 4 (binary 100) does not, so location goes through unchanged.
            return tracker.currentLocation(screen, (mask & 2) != 0 ? null : location);
        }
    }
}
