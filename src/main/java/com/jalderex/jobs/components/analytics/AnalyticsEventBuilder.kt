/*
 * Turns each tracked user interaction into a GA4AnalyticParameters value, with one override of
 * AnalyticsTracker per interaction. Every method sets an event name and an isKey flag. Most
 * methods also set a screen category, a component, a data element and an optional
 * dataElementAction, choosing some of them from their arguments through when expressions.
 * Job-related builders add a map of custom parameters read from a Job and, where given, a
 * SearchDetails, with text labels produced by AnalyticsMapper. Deep-link and notification events
 * instead take their screen from a DeepLinkTarget and unpack a Uri's path and query into
 * parameters; nothing is stored, so calls can come in any order.
 */
package com.jalderex.jobs.components.analytics

import android.net.Uri
import com.jalderex.jobs.components.analytics.extensions.toScreen
import com.jalderex.jobs.feature.auth.AuthenticationSignInType
import com.jalderex.jobs.feature.filters.presentation.all.DialogFilterType
import com.jalderex.jobs.feature.inlinesearch.ComesFromScreen
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.result.ui.salary.ExpandState
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.main.deeplink.domain.model.DeepLinkTarget
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.feature.search.presentation.model.SuggestedAction
import com.jalderex.jobs.utils.extensions.getNonEmptyQueryParameters

/**
 * Holds no fields, so one instance can be shared across callers. Each override only builds and
 * returns a GA4AnalyticParameters value and sends nothing itself.
 */
class AnalyticsEventBuilder : AnalyticsTracker {

    /**
     * Fixed event with no inputs: a SWIPE on the hidden-jobs list of SAVED_JOBS with dataElement
     * UNHIDE, and no dataElementAction or custom parameters.
     */
    override fun unhideJobEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.SWIPE,
        isKey = false,
        screenCategory = AnalyticsScreen.SAVED_JOBS,
        screenComponent = AnalyticsComponent.HIDDEN_JOBS,
        dataElement = AnalyticsAction.UNHIDE,
    )

    /**
     * The caller picks the screen and component, so the same CV_VISIBILITY event can be reported
     * from several places; isEnabled decides only the dataElementAction.
     */
    override fun cvVisibilityEvent(
        isEnabled: Boolean,
        screenCategory: AnalyticsScreen,
        screenComponent: AnalyticsComponent,
    ): GA4AnalyticParameters {
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.CV_VISIBILITY,
            isKey = true,
            screenCategory = screenCategory,
            screenComponent = screenComponent,
            dataElement = AnalyticsAction.CV_VISIBILITY,
            dataElementAction = if (isEnabled) {
                // isEnabled = true gives AnalyticsParamValue.True and false gives False. The same
                // boolean-to-value mapping recurs in the email, notification, eligibility and
                // job-alert setting toggles below.
                AnalyticsParamValue.True
            } else {
                AnalyticsParamValue.False
            },
        )
    }

    /**
     * One of several SETTINGS/NOTIFICATIONS toggles reported as a SWIPE; they differ only in
     * dataElement, here EMAIL_UNIVERSITY.
     */
    override fun emailUniversityEvent(isEnabled: Boolean): GA4AnalyticParameters {
        // A when over a Boolean is exhaustive with true and false, so it needs no else branch.
        val action = when (isEnabled) {
            true -> AnalyticsParamValue.True
            false -> AnalyticsParamValue.False
        }

        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.SWIPE,
            isKey = false,
            screenCategory = AnalyticsScreen.SETTINGS,
            screenComponent = AnalyticsComponent.NOTIFICATIONS,
            dataElement = AnalyticsAction.EMAIL_UNIVERSITY,
            dataElementAction = action,
        )
    }

    /**
     * Generic DASHBOARD tap where the caller supplies both component and element, unlike the
     * dedicated dashboard builders below that fix CANDIDATE_DASHBOARD or JOB_ALERT.
     */
    override fun dashboardTapEvent(
        screenComponent: AnalyticsComponent,
        dataElement: AnalyticsAction,
    ): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.DASHBOARD,
        screenComponent = screenComponent,
        dataElement = dataElement,
    )

    /**
     * SIGN_OUT is one of ten events built with isKey = true. The others are CV visibility and
     * upload, job save, welcome, apply, share job and the three hide-job events.
     */
    override fun signOutEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.SIGN_OUT,
        isKey = true,
        screenCategory = AnalyticsScreen.SETTINGS,
        screenComponent = AnalyticsComponent.SIGN_OUT,
        dataElement = AnalyticsAction.CONTINUE_SIGN_OUT,
    )

    /**
     * Builds the fullest job event. The Job supplies labels and ids, screenCategory decides the
     * component, swipe decides Swipe versus Tap, and searchDetails adds search fields only when
     * present.
     */
    override fun saveJobEvent(
        job: Job,
        screenCategory: AnalyticsScreen,
        searchDetails: SearchDetails?,
        swipe: Boolean,
    ): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.SAVE_JOB,
        isKey = true,
        screenCategory = screenCategory,
        screenComponent = when (screenCategory) {
            // The component follows the screen. JOB_DETAILS maps to JOB_DESCRIPTION, the three
            // listing screens map to JOB_CARD, and any other screen, such as SAVED_JOBS, leaves
            // screenComponent null.
            AnalyticsScreen.JOB_DETAILS -> AnalyticsComponent.JOB_DESCRIPTION
            AnalyticsScreen.SEARCH_RESULTS,
            AnalyticsScreen.APPLICATION_CONFIRMATION,
            AnalyticsScreen.DAILY_RECOMMENDATIONS,
                -> AnalyticsComponent.JOB_CARD

            else -> null
        },
        dataElement = AnalyticsAction.SAVE_JOB,
        dataElementAction = if (swipe) AnalyticsParamValue.Swipe else AnalyticsParamValue.Tap,
        customParameters = buildMap {
            // job_type, job_view_status, job_easy_apply_status and recruiter_type carry labels
            // that AnalyticsMapper.JobLabels builds from the Job's fields, not the raw field
            // values.
            put("job_type", AnalyticsMapper.JobLabels.jobTypeLabel(job.jobType))
            // job_age is the value of job.getPostedDaysAgo() at the moment the event is built.
            put("job_age", job.getPostedDaysAgo())
            put("job_title", job.jobTitle)
            put("job_location", job.displayLocation)
            put("job_id", job.jobId)
            put("job_view_status", AnalyticsMapper.JobLabels.jobBadgesLabel(job.statuses))
            // The easy-apply label depends on two inputs, whether the job is external and its
            // questions, and easyApplyLabel combines them.
            put("job_easy_apply_status", AnalyticsMapper.JobLabels.easyApplyLabel(job.isExternal, job.questions))
            put("recruiter_type", AnalyticsMapper.JobLabels.recruiterTypeLabel(job.ouType))
            // recruiter_ECID and recruiter_OUID are put exactly as the Job holds recruiterId and
            // ouId.
            put("recruiter_ECID", job.recruiterId)
            put("recruiter_OUID", job.ouId)

            // search_term and job_sector are added only when searchDetails is non-null, so with no
            // search the keys are absent. applyNowEvent differs: it always puts them.
            // search_term can still be put with a null value when titleOrNull is null.
            searchDetails?.let {
                put("search_term", it.titleOrNull)
                // Inside let, searchDetails is smart-cast to non-null, so filters.sectors is read
                // without safe calls. sectorNames turns the sector list into the job_sector value.
                put("job_sector", AnalyticsMapper.FilterSummaries.sectorNames(searchDetails.filters.sectors))
            }
        },
    )

    /**
     * The caller chooses which welcome control was pressed through ga4AnalyticDataElement; screen
     * and component are both WELCOME.
     */
    override fun welcomeEvent(ga4AnalyticDataElement: AnalyticsAction): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = true,
        screenCategory = AnalyticsScreen.WELCOME,
        screenComponent = AnalyticsComponent.WELCOME,
        dataElement = ga4AnalyticDataElement,
    )

    /**
     * Maps the tapped search-rail filter to a dataElement one to one. For example,
     * DialogFilterType.SALARY becomes AnalyticsAction.SALARY and ALL becomes FILTERS.
     */
    override fun searchRailFilterEvent(dialogFilterType: DialogFilterType): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsScreen.SEARCH_RESULTS,
            screenComponent = AnalyticsComponent.SEARCH_RAIL,
            dataElement = when (dialogFilterType) {
                // This when has no else branch, so adding a DialogFilterType value stops
                // compilation here until that value gets a mapping.
                DialogFilterType.ALL -> AnalyticsAction.FILTERS
                DialogFilterType.JOB_TYPE -> AnalyticsAction.JOB_TYPE
                DialogFilterType.DATE_POSTED -> AnalyticsAction.DATE_POSTED
                DialogFilterType.DISTANCE -> AnalyticsAction.DISTANCE
                DialogFilterType.SECTORS -> AnalyticsAction.SECTORS
                DialogFilterType.SALARY -> AnalyticsAction.SALARY
            },
        )

    /**
     * Element and action both come from the caller; screen and component are fixed to DASHBOARD
     * and CANDIDATE_DASHBOARD.
     */
    override fun candidateDashboardEvent(dataElement: AnalyticsAction, dataElementAction: AnalyticsParamValue): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsScreen.DASHBOARD,
            screenComponent = AnalyticsComponent.CANDIDATE_DASHBOARD,
            dataElement = dataElement,
            dataElementAction = dataElementAction,
        )

    /**
     * Uses the same screen and component as candidateDashboardEvent, but with EDIT_PROFILE fixed
     * and no dataElementAction.
     */
    override fun editProfileEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.DASHBOARD,
        screenComponent = AnalyticsComponent.CANDIDATE_DASHBOARD,
        dataElement = AnalyticsAction.EDIT_PROFILE,
    )

    /**
     * Settings toggle for new-job notifications, with the same shape as the email toggles and
     * dataElement NEW_JOB_NOTIFICATION.
     */
    override fun newJobNotificationEvent(isEnabled: Boolean): GA4AnalyticParameters {
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.SWIPE,
            isKey = false,
            screenCategory = AnalyticsScreen.SETTINGS,
            screenComponent = AnalyticsComponent.NOTIFICATIONS,
            dataElement = AnalyticsAction.NEW_JOB_NOTIFICATION,
            dataElementAction = when (isEnabled) {
                true -> AnalyticsParamValue.True
                false -> AnalyticsParamValue.False
            },
        )
    }

    /**
     * The profile-section builders (work experience, status availability, skills, qualifications)
     * share DASHBOARD and CANDIDATE_PROFILE and take their action from the caller.
     */
    override fun workExperienceEvent(dataElementAction: AnalyticsParamValue): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.DASHBOARD,
        screenComponent = AnalyticsComponent.CANDIDATE_PROFILE,
        dataElement = AnalyticsAction.WORK_EXPERIENCE,
        dataElementAction = dataElementAction,
    )

    /**
     * Fixed SWIPE on the similar-jobs carousel in job details, with action Carousel and no job
     * data attached.
     */
    override fun similarJobCarouselEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.SWIPE,
        isKey = false,
        screenCategory = AnalyticsScreen.JOB_DETAILS,
        screenComponent = AnalyticsComponent.JOB_DESCRIPTION,
        dataElement = AnalyticsAction.SIMILAR_JOB,
        dataElementAction = AnalyticsParamValue.Carousel,
    )

    /**
     * Dashboard tap on APPLICATIONS with no action or custom parameters.
     */
    override fun applicationsEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.DASHBOARD,
        screenComponent = AnalyticsComponent.CANDIDATE_DASHBOARD,
        dataElement = AnalyticsAction.APPLICATIONS,
    )

    /**
     * Fixed tap on ALLOW_ALL in MANAGE_PRIVACY. This builder puts no details about individual
     * settings.
     */
    override fun allowAllPrivacyEvent(): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsScreen.SETTINGS,
            screenComponent = AnalyticsComponent.MANAGE_PRIVACY,
            dataElement = AnalyticsAction.ALLOW_ALL,
        )

    /**
     * Sends REMOVE_SKILL with job_id, job_title and skills. addSkillEvent sends the same
     * keys with ADD_SKILL.
     */
    override fun removeSkillEvent(
        jobId: Long,
        jobTitle: String,
        skill: String,
    ): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.JOB_DETAILS,
        screenComponent = AnalyticsComponent.SKILLS,
        dataElement = AnalyticsAction.REMOVE_SKILL,
        customParameters = mapOf(
            "job_id" to jobId,
            "job_title" to jobTitle,
            "skills" to skill,
        ),
    )

    /**
     * The availability choice arrives as dataElementAction; everything else is fixed like the
     * other CANDIDATE_PROFILE builders.
     */
    override fun statusAvailabilityEvent(dataElementAction: AnalyticsParamValue): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsScreen.DASHBOARD,
            screenComponent = AnalyticsComponent.CANDIDATE_PROFILE,
            dataElement = AnalyticsAction.STATUS_AVAILABILITY,
            dataElementAction = dataElementAction,
        )

    /**
     * Search-results counterpart of dashboardEditJobAlertEvent, with the same element
     * EDIT_JOB_ALERT on a different screen.
     */
    override fun searchResultsEditJobAlertEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.SEARCH_RESULTS,
        screenComponent = AnalyticsComponent.JOB_ALERT,
        dataElement = AnalyticsAction.EDIT_JOB_ALERT,
    )

    /**
     * As with cvVisibilityEvent, the caller states where the upload happened. There is no action
     * or custom data.
     */
    override fun cvUploadEvent(
        screenCategory: AnalyticsScreen,
        screenComponent: AnalyticsComponent,
    ): GA4AnalyticParameters {
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.CV_UPLOAD,
            isKey = true,
            screenCategory = screenCategory,
            screenComponent = screenComponent,
            dataElement = AnalyticsAction.CV_UPLOAD,
        )
    }

    /**
     * Unlike the other boolean toggles here, the mapping from isEnabled is left to
     * AnalyticsMapper.toElementAction instead of being written inline.
     */
    override fun earlyBirdEvent(isEnabled: Boolean): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.SEARCH_RESULTS,
        screenComponent = AnalyticsComponent.SEARCH_RAIL,
        dataElement = AnalyticsAction.EARLY_BIRD,
        dataElementAction = AnalyticsMapper.toElementAction(isEnabled),
    )

    /**
     * Sets only eventName and isKey; screen, component and element are left to the constructor's
     * defaults.
     */
    override fun firstOpenEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.CUSTOM_FIRST_OPEN,
        isKey = false,
    )

    /**
     * Career-advice email toggle, identical to emailUniversityEvent except for the dataElement.
     */
    override fun emailCareerAdviceEvent(isEnabled: Boolean): GA4AnalyticParameters {
        val action = when (isEnabled) {
            true -> AnalyticsParamValue.True
            false -> AnalyticsParamValue.False
        }

        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.SWIPE,
            isKey = false,
            screenCategory = AnalyticsScreen.SETTINGS,
            screenComponent = AnalyticsComponent.NOTIFICATIONS,
            dataElement = AnalyticsAction.EMAIL_CAREER_ADVICE,
            dataElementAction = action,
        )
    }

    /**
     * News email toggle, following the same pattern with dataElement EMAIL_NEWS.
     */
    override fun emailNewsEvent(isEnabled: Boolean): GA4AnalyticParameters {
        val action = when (isEnabled) {
            true -> AnalyticsParamValue.True
            false -> AnalyticsParamValue.False
        }

        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.SWIPE,
            isKey = false,
            screenCategory = AnalyticsScreen.SETTINGS,
            screenComponent = AnalyticsComponent.NOTIFICATIONS,
            dataElement = AnalyticsAction.EMAIL_NEWS,
            dataElementAction = action,
        )
    }

    /**
     * Cancel in the salary drawer. The caller passes the action here, while salarySaveEvent sends
     * SAVE with none.
     */
    override fun salaryCancelEvent(dataElementAction: AnalyticsParamValue): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.SALARY_DRAWER,
        screenComponent = AnalyticsComponent.SALARY,
        dataElement = AnalyticsAction.CANCEL,
        dataElementAction = dataElementAction,
    )

    /**
     * Creates a job alert from search results with no action, whereas dashboardCreateJobAlertEvent
     * tags its CREATE_JOB_ALERT with RecentSearch.
     */
    override fun searchResultsCreateJobAlertEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.SEARCH_RESULTS,
        screenComponent = AnalyticsComponent.JOB_ALERT,
        dataElement = AnalyticsAction.CREATE_JOB_ALERT,
    )

    /**
     * Uses the same boolean mapping as cvVisibilityEvent, but is reported as a plain TAP with
     * isKey false and element ELIGIBILITY_STATUS.
     */
    override fun eligibilityStatusEvent(
        isEligible: Boolean,
        screenCategory: AnalyticsScreen,
        screenComponent: AnalyticsComponent,
    ): GA4AnalyticParameters {
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = screenCategory,
            screenComponent = screenComponent,
            dataElement = AnalyticsAction.ELIGIBILITY_STATUS,
            dataElementAction = if (isEligible) {
                AnalyticsParamValue.True
            } else {
                AnalyticsParamValue.False
            },
        )
    }

    /**
     * First of three hide-job builders. All three put job_title, job_id and recruiter_type and
     * differ only in screen, component, event name and action.
     */
    override fun jobDetailsHideJobEvent(job: Job): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = true,
        screenCategory = AnalyticsScreen.JOB_DETAILS,
        screenComponent = AnalyticsComponent.JOB_DESCRIPTION,
        dataElement = AnalyticsAction.HIDE_JOB,
        customParameters = buildMap {
            put("job_title", job.jobTitle)
            put("job_id", job.jobId)
            put("recruiter_type", AnalyticsMapper.JobLabels.recruiterTypeLabel(job.ouType))
        },
    )

    /**
     * method is optional. null gives customParameters = null rather than an empty map; a non-null
     * value gives a one-entry map under "method".
     */
    override fun shareAppEvent(method: String?): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.SHARE,
        isKey = false,
        screenCategory = AnalyticsScreen.SETTINGS,
        screenComponent = AnalyticsComponent.FEEDBACK,
        dataElement = AnalyticsAction.SHARE_APP,
        customParameters = method?.let { mapOf("method" to it) },
    )

    /**
     * Swipe-to-hide on a search result card: eventName SWIPE with action Swipe, whereas the other
     * two hide-job builders send TAP with no action.
     */
    override fun searchResultsHideJobEvent(job: Job): GA4AnalyticParameters {
        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.SWIPE,
            isKey = true,
            screenCategory = AnalyticsScreen.SEARCH_RESULTS,
            screenComponent = AnalyticsComponent.JOB_CARD,
            dataElement = AnalyticsAction.HIDE_JOB,
            dataElementAction = AnalyticsParamValue.Swipe,
            customParameters = buildMap {
                put("job_title", job.jobTitle)
                put("job_id", job.jobId)
                put("recruiter_type", AnalyticsMapper.JobLabels.recruiterTypeLabel(job.ouType))
            },
        )
    }

    /**
     * The caller names the screen that hosts the search bar; component and element are both
     * SEARCH_BAR.
     */
    override fun searchBarEvent(screenCategory: AnalyticsScreen): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = screenCategory,
        screenComponent = AnalyticsComponent.SEARCH_BAR,
        dataElement = AnalyticsAction.SEARCH_BAR,
    )

    /**
     * Apply event whose screen, component and element all come from the caller. Its key set is
     * fixed: every key is put even when its value is null.
     */
    override fun applyNowEvent(
        job: Job,
        searchDetails: SearchDetails?,
        screenCategory: AnalyticsScreen,
        screenComponent: AnalyticsComponent,
        dataElement: AnalyticsAction,
    ): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.APPLY_NOW,
        isKey = true,
        screenCategory = screenCategory,
        screenComponent = screenComponent,
        dataElement = dataElement,
        customParameters = buildMap {
            put("job_type", AnalyticsMapper.JobLabels.jobTypeLabel(job.jobType))
            put("job_age", job.getPostedDaysAgo())
            put("job_easy_apply_status", AnalyticsMapper.JobLabels.easyApplyLabel(job.isExternal, job.questions))
            put("job_title", job.jobTitle)
            put("job_location", job.displayLocation)
            put("job_id", job.jobId)
            // With searchDetails null, search_term, salary_min and salary_max are put as null and
            // sectorNames receives null.
            put("search_term", searchDetails?.titleOrNull)
            // salary_min and salary_max are read from the search filters, not from the Job.
            put("salary_min", searchDetails?.filters?.fromSalary)
            put("salary_max", searchDetails?.filters?.toSalary)
            put("job_view_status", AnalyticsMapper.JobLabels.jobBadgesLabel(job.statuses))
            put("job_sector", AnalyticsMapper.FilterSummaries.sectorNames(searchDetails?.filters?.sectors))
            // Only this builder sends job_recruiter_tier. saveJobEvent carries the other recruiter
            // keys but not the tier.
            put("job_recruiter_tier", job.ouTierId)
            put("recruiter_type", AnalyticsMapper.JobLabels.recruiterTypeLabel(job.ouType))
            put("recruiter_ECID", job.recruiterId)
            put("recruiter_OUID", job.ouId)
        },
    )

    /**
     * Turns an opened link into parameters: the path goes into link_id keys and the query into
     * keys of its own. screenCategory stays null when deepLinkTarget is null.
     */
    override fun trackDeepLinkOpened(
        uri: Uri,
        deepLinkTarget: DeepLinkTarget?,
    ): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.APP_LINK,
        isKey = false,
        screenCategory = deepLinkTarget?.toScreen(),
        customParameters = buildMap {
            // The path is cut into 100-character pieces, one parameter per piece
            val segments = uri.path?.removePrefix("/")?.chunked(100) ?: emptyList()
            // Example: a path with 250 characters after the leading slash yields pieces of 100,
            // 100 and 50 under link_id, link_id2 and link_id3. A null path yields no link keys.
            segments.forEachIndexed { index, segment ->
                put("link_id${if (index == 0) "" else (index + 1).toString()}", segment)
            }
            // Query parameters are added after the link_id keys, so a query key named link_id
            // would replace the first path piece in the map.
            putAll(uri.getNonEmptyQueryParameters())
        },
    )

    /**
     * Fixed tap on CLEAR in the home screen's recent-search card; the cleared searches are not
     * described.
     */
    override fun trackRecentSearchCleared(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.HOMESCREEN,
        screenComponent = AnalyticsComponent.RECENT_SEARCH_CARD,
        dataElement = AnalyticsAction.CLEAR,
    )

    /**
     * A share from job details carries only job_id and job_title. shareAppEvent uses the same
     * SHARE name with an optional method instead.
     */
    override fun shareJobEvent(jobId: Long, jobTitle: String): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.SHARE,
        isKey = true,
        screenCategory = AnalyticsScreen.JOB_DETAILS,
        screenComponent = AnalyticsComponent.JOB_DESCRIPTION,
        dataElement = AnalyticsAction.SHARE_JOB,
        customParameters = mapOf(
            "job_id" to jobId,
            "job_title" to jobTitle,
        ),
    )

    /**
     * Job-alert settings toggle: the caller names the setting through dataElement and isEnabled
     * becomes True or False. Screen and component are both JOB_ALERT.
     */
    override fun trackSettingChanged(dataElement: AnalyticsAction, isEnabled: Boolean): GA4AnalyticParameters {
        val action = when (isEnabled) {
            true -> AnalyticsParamValue.True
            false -> AnalyticsParamValue.False
        }

        return GA4AnalyticParameters(
            eventName = AnalyticsEventType.SWIPE,
            isKey = false,
            screenCategory = AnalyticsScreen.JOB_ALERT,
            screenComponent = AnalyticsComponent.JOB_ALERT,
            dataElement = dataElement,
            dataElementAction = action,
        )
    }

    /**
     * Swipe through the recent-search cards on the home screen; no search data is attached.
     */
    override fun recentSearchCarouselEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.SWIPE,
        isKey = false,
        screenCategory = AnalyticsScreen.HOMESCREEN,
        screenComponent = AnalyticsComponent.RECENT_SEARCH_CARD,
        dataElement = AnalyticsAction.CAROUSEL,
        dataElementAction = AnalyticsParamValue.Swipe,
    )

    /**
     * Fixed tap on the APPLIED component in job details. No job or application id is put.
     */
    override fun withdrawApplicationEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.JOB_DETAILS,
        screenComponent = AnalyticsComponent.APPLIED,
        dataElement = AnalyticsAction.WITHDRAW_APPLICATION,
    )

    /**
     * About-you section of the candidate dashboard, with the action supplied by the caller.
     */
    override fun aboutYouEvent(dataElementAction: AnalyticsParamValue): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.DASHBOARD,
        screenComponent = AnalyticsComponent.CANDIDATE_DASHBOARD,
        dataElement = AnalyticsAction.ABOUT_YOU,
        dataElementAction = dataElementAction,
    )

    /**
     * A SWIPE with UNSAVE. Unlike saveJobEvent, it has no job data and no dataElementAction.
     */
    override fun unsaveJobEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.SWIPE,
        isKey = false,
        screenCategory = AnalyticsScreen.SAVED_JOBS,
        screenComponent = AnalyticsComponent.SAVED_JOBS,
        dataElement = AnalyticsAction.UNSAVE,
    )

    /**
     * Dashboard entry into job alerts. notificationsJobAlertsEvent reports the same JOB_ALERTS
     * element from SETTINGS.
     */
    override fun dashboardJobAlertsEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.DASHBOARD,
        screenComponent = AnalyticsComponent.CANDIDATE_DASHBOARD,
        dataElement = AnalyticsAction.JOB_ALERTS,
    )

    /**
     * Overlay taps keep the screen and element the caller supplies; only the component is fixed to
     * SCREEN_OVERLAY.
     */
    override fun screenOverlayEvent(screenCategory: AnalyticsScreen, dataElement: AnalyticsAction): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = screenCategory,
        screenComponent = AnalyticsComponent.SCREEN_OVERLAY,
        dataElement = dataElement,
    )

    /**
     * Part of the FEEDBACK component of SETTINGS, which it shares with sendFeedbackEvent and
     * shareAppEvent.
     */
    override fun rateAppEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.SETTINGS,
        screenComponent = AnalyticsComponent.FEEDBACK,
        dataElement = AnalyticsAction.RATE_APP,
    )

    /**
     * SAVE on the complete-account form. salarySaveEvent uses the same SAVE element under
     * SALARY_DRAWER.
     */
    override fun completeAccountSaveEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.ACCOUNT,
        screenComponent = AnalyticsComponent.COMPLETE_ACCOUNT,
        dataElement = AnalyticsAction.SAVE,
    )

    /**
     * screenCategory follows the screen the search was started from, through
     * AnalyticsMapper.toScreenCategory. The component is always SEARCH_BAR.
     */
    override fun suggestedJobEvent(comesFromScreen: ComesFromScreen, jobTitle: String): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsMapper.toScreenCategory(comesFromScreen),
            screenComponent = AnalyticsComponent.SEARCH_BAR,
            dataElement = AnalyticsAction.SUGGESTED_JOB,
            customParameters = mapOf("job_title" to jobTitle),
        )

    /**
     * HIDE_JOB from a daily-recommendations job card as a TAP. Unlike searchResultsHideJobEvent, no
     * dataElementAction is set.
     */
    override fun dailyRecommendationsHideJobEvent(job: Job): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = true,
        screenCategory = AnalyticsScreen.DAILY_RECOMMENDATIONS,
        screenComponent = AnalyticsComponent.JOB_CARD,
        dataElement = AnalyticsAction.HIDE_JOB,
        customParameters = buildMap {
            put("job_title", job.jobTitle)
            put("job_id", job.jobId)
            put("recruiter_type", AnalyticsMapper.JobLabels.recruiterTypeLabel(job.ouType))
        },
    )

    /**
     * Dashboard version of the edit-job-alert tap; compare searchResultsEditJobAlertEvent.
     */
    override fun dashboardEditJobAlertEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.DASHBOARD,
        screenComponent = AnalyticsComponent.JOB_ALERT,
        dataElement = AnalyticsAction.EDIT_JOB_ALERT,
    )

    /**
     * Profile skills tap with a caller-supplied action. It is separate from addSkillEvent and
     * removeSkillEvent, which use the SKILLS component in job details and carry job data.
     */
    override fun skillsEvent(dataElementAction: AnalyticsParamValue): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.DASHBOARD,
        screenComponent = AnalyticsComponent.CANDIDATE_PROFILE,
        dataElement = AnalyticsAction.SKILLS,
        dataElementAction = dataElementAction,
    )

    /**
     * The only create-job-alert builder that sets an action, fixed to RecentSearch.
     */
    override fun dashboardCreateJobAlertEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.DASHBOARD,
        screenComponent = AnalyticsComponent.JOB_ALERT,
        dataElement = AnalyticsAction.CREATE_JOB_ALERT,
        dataElementAction = AnalyticsParamValue.RecentSearch,
    )

    /**
     * Qualifications section of the candidate profile, with the action supplied by the caller.
     */
    override fun qualificationsEvent(dataElementAction: AnalyticsParamValue): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.DASHBOARD,
        screenComponent = AnalyticsComponent.CANDIDATE_PROFILE,
        dataElement = AnalyticsAction.QUALIFICATIONS,
        dataElementAction = dataElementAction,
    )

    /**
     * Fixed tap on JOB_ALERTS in the notification settings.
     */
    override fun notificationsJobAlertsEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.SETTINGS,
        screenComponent = AnalyticsComponent.NOTIFICATIONS,
        dataElement = AnalyticsAction.JOB_ALERTS,
    )

    /**
     * Generic filter event in which even the event name comes from the caller. Only the screen
     * (SEARCH_RESULTS) and isKey are fixed, and a null param leaves the action unset.
     */
    override fun filtersEvent(
        name: AnalyticsEventType,
        dataElement: AnalyticsAction,
        dataScreenComponent: AnalyticsComponent,
        param: AnalyticsParamValue?,
    ): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = name,
        isKey = false,
        screenCategory = AnalyticsScreen.SEARCH_RESULTS,
        screenComponent = dataScreenComponent,
        dataElement = dataElement,
        dataElementAction = param,
    )

    /**
     * Fixed SAVE in the salary drawer with no action, unlike salaryCancelEvent.
     */
    override fun salarySaveEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.SALARY_DRAWER,
        screenComponent = AnalyticsComponent.SALARY,
        dataElement = AnalyticsAction.SAVE,
    )

    /**
     * The screen is mapped from comesFromScreen as in suggestedJobEvent. A null location gives
     * customParameters = null; otherwise job_location is sent.
     */
    override fun currentLocation(comesFromScreen: ComesFromScreen, location: String?): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsMapper.toScreenCategory(comesFromScreen),
            screenComponent = AnalyticsComponent.SEARCH_BAR,
            dataElement = AnalyticsAction.USE_CURRENT_LOCATION,
            customParameters = location?.let { mapOf("job_location" to it) },
        )

    /**
     * Only eventName is set; isKey and every other field use the constructor's defaults.
     */
    override fun suggestedActionActivationEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.SUGGESTED_ACTION_ACTIVATION,
    )

    /**
     * Maps each recommended-action card to the dataElement of its destination. For example,
     * PROVIDE_SALARY becomes SALARY_DRAWER and APPLY_JOB becomes SEARCH_JOB.
     */
    override fun actionRecommendationsEvent(suggestedAction: SuggestedAction): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.HOMESCREEN,
        screenComponent = AnalyticsComponent.ACTION_RECOMMENDATIONS,
        dataElement = when (suggestedAction) {
            // There is no else branch, so any new SuggestedAction value must be mapped here before
            // the code compiles.
            SuggestedAction.UPLOAD_CV -> AnalyticsAction.CV_UPLOAD
            SuggestedAction.PROVIDE_SALARY -> AnalyticsAction.SALARY_DRAWER
            SuggestedAction.COMPLETE_PROFILE -> AnalyticsAction.COMPLETE_ACCOUNT
            SuggestedAction.APPLY_JOB -> AnalyticsAction.SEARCH_JOB
        },
    )

    /**
     * Courses email toggle: the same SWIPE pattern, with the true/false mapping written inline in
     * the argument.
     */
    override fun emailCoursesEvent(isEnabled: Boolean): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.SWIPE,
        isKey = false,
        screenCategory = AnalyticsScreen.SETTINGS,
        screenComponent = AnalyticsComponent.NOTIFICATIONS,
        dataElement = AnalyticsAction.EMAIL_COURSES,
        dataElementAction = when (isEnabled) {
            true -> AnalyticsParamValue.True
            false -> AnalyticsParamValue.False
        },
    )

    /**
     * Fixed tap on DELETE_JOB_ALERT. Which alert was deleted is not put.
     */
    override fun deleteJobAlertEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.JOB_ALERT,
        screenComponent = AnalyticsComponent.JOB_ALERT,
        dataElement = AnalyticsAction.DELETE_JOB_ALERT,
    )

    /**
     * Account-settings tap for a password change; changeEmailEvent differs only in its element.
     */
    override fun changePasswordEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.SETTINGS,
        screenComponent = AnalyticsComponent.ACCOUNT_SETTINGS,
        dataElement = AnalyticsAction.CHANGE_PASSWORD,
    )

    /**
     * state alone picks the element: Expanded gives OPEN and Collapsed gives CLOSE. No salary
     * figures are sent.
     */
    override fun averageSalaryEvent(state: ExpandState): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.SEARCH_RESULTS,
        screenComponent = AnalyticsComponent.AVERAGE_SALARY,
        dataElement = when (state) {
            ExpandState.Expanded -> AnalyticsAction.OPEN
            ExpandState.Collapsed -> AnalyticsAction.CLOSE
        },
    )

    /**
     * Notification-open event. All five text fields are put under custom_ keys, and the screen
     * comes from deepLinkTarget as in trackDeepLinkOpened.
     */
    override fun notificationOpenEvent(
        messageName: String?,
        messageChannel: String?,
        messageId: String?,
        topic: String?,
        label: String?,
        deepLinkTarget: DeepLinkTarget?,
    ): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.CUSTOM_NOTIFICATION_OPEN,
        isKey = false,
        screenCategory = deepLinkTarget?.toScreen(),
        customParameters = buildMap {
            // Keys are put even when their value is null, so the map always holds at least these
            // five keys.
            put("custom_message_name", messageName)
            put("custom_message_channel", messageChannel)
            put("custom_topic", topic)
            put("custom_label", label)
            put("custom_message_id", messageId)
            // If label parses to a hierarchical Uri, its query parameters are merged in after the
            // custom_ keys, so a query key equal to one of them replaces it. A null or
            // non-hierarchical label adds nothing.
            label?.let { Uri.parse(it) }?.takeIf { it.isHierarchical }?.let { putAll(it.getNonEmptyQueryParameters()) }
        },
    )

    /**
     * Fixed-screen version of searchBarEvent for DAILY_RECOMMENDATIONS.
     */
    override fun dailyRecommendationsSearchBarEvent(): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsScreen.DAILY_RECOMMENDATIONS,
            screenComponent = AnalyticsComponent.SEARCH_BAR,
            dataElement = AnalyticsAction.SEARCH_BAR,
        )

    /**
     * Dashboard tap into saved jobs, with no job data.
     */
    override fun dashboardSavedJobsEvent(): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.DASHBOARD,
        screenComponent = AnalyticsComponent.CANDIDATE_DASHBOARD,
        dataElement = AnalyticsAction.SAVED_JOBS,
    )

    /**
     * Mirror of removeSkillEvent; only the dataElement differs (ADD_SKILL).
     */
    override fun addSkillEvent(
        jobId: Long,
        jobTitle: String,
        skill: String,
    ): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.JOB_DETAILS,
        screenComponent = AnalyticsComponent.SKILLS,
        dataElement = AnalyticsAction.ADD_SKILL,
        customParameters = mapOf(
            "job_id" to jobId,
            "job_title" to jobTitle,
            "skills" to skill,
        ),
    )

    /**
     * The caller passes which button of the cancel-application modal was pressed as dataElement.
     */
    override fun cancelApplicationModalEvent(dataElement: AnalyticsAction): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsScreen.JOB_DETAILS,
            screenComponent = AnalyticsComponent.CANCEL_APPLICATION_MODAL,
            dataElement = dataElement,
        )

    /**
     * Fixed tap on SEND_FEEDBACK in the settings feedback section.
     */
    override fun sendFeedbackEvent(): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsScreen.SETTINGS,
            screenComponent = AnalyticsComponent.FEEDBACK,
            dataElement = AnalyticsAction.SEND_FEEDBACK,
        )

    /**
     * Same screen mapping as suggestedJobEvent. location is non-null here, so job_location
     * is always sent.
     */
    override fun suggestedLocationEvent(
        comesFromScreen: ComesFromScreen,
        location: String,
    ): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsMapper.toScreenCategory(comesFromScreen),
        screenComponent = AnalyticsComponent.SEARCH_BAR,
        dataElement = AnalyticsAction.SUGGESTED_LOCATION,
        customParameters = mapOf("job_location" to location),
    )

    /**
     * Account-settings tap for an email change, shaped like changePasswordEvent.
     */
    override fun changeEmailEvent(): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsScreen.SETTINGS,
            screenComponent = AnalyticsComponent.ACCOUNT_SETTINGS,
            dataElement = AnalyticsAction.CHANGE_EMAIL,
        )

    /**
     * Reports expanding or collapsing a job description, with job_id and job_title identifying the
     * job.
     */
    override fun showMoreEvent(
        jobId: Long,
        jobTitle: String,
        showMore: Boolean,
    ): GA4AnalyticParameters = GA4AnalyticParameters(
        eventName = AnalyticsEventType.TAP,
        isKey = false,
        screenCategory = AnalyticsScreen.JOB_DETAILS,
        screenComponent = AnalyticsComponent.JOB_DESCRIPTION,
        dataElement = when (showMore) {
            // showMore chooses the dataElement only: true gives SHOW_MORE, false gives
            // SHOW_LESS. The flag itself is not sent as a parameter.
            true -> AnalyticsAction.SHOW_MORE
            false -> AnalyticsAction.SHOW_LESS
        },
        customParameters = mapOf(
            "job_id" to jobId,
            "job_title" to jobTitle,
        ),
    )

    /**
     * The branch depends on cameFrom, and only the Search branch reads signInType. Dashboard and
     * Settings send SIGN_IN_REGISTER with action Top whatever signInType is.
     */
    override fun signInRegisterEvent(
        cameFrom: UserCameToAuthFrom.Authentication,
        signInType: AuthenticationSignInType,
    ): GA4AnalyticParameters = when (cameFrom) {
        // The when has no else branch, so a new Authentication subtype fails to compile until it
        // gets a branch here.
        UserCameToAuthFrom.Authentication.Dashboard -> GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsScreen.DASHBOARD,
            screenComponent = AnalyticsComponent.SIGN_IN_REGISTER,
            dataElement = AnalyticsAction.SIGN_IN_REGISTER,
            dataElementAction = AnalyticsParamValue.Top,
        )

        UserCameToAuthFrom.Authentication.Settings -> GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsScreen.SETTINGS,
            screenComponent = AnalyticsComponent.SIGN_IN_REGISTER,
            dataElement = AnalyticsAction.SIGN_IN_REGISTER,
            dataElementAction = AnalyticsParamValue.Top,
        )

        // Coming from search, the screen is HOMESCREEN and signInType picks both component and
        // element, with no action. For example, REGISTER gives component REGISTER and element
        // REGISTER.
        UserCameToAuthFrom.Authentication.Search -> GA4AnalyticParameters(
            eventName = AnalyticsEventType.TAP,
            isKey = false,
            screenCategory = AnalyticsScreen.HOMESCREEN,
            screenComponent = when (signInType) {
                AuthenticationSignInType.REGISTER -> AnalyticsComponent.REGISTER
                AuthenticationSignInType.SIGN_IN -> AnalyticsComponent.SIGN_IN
            },
            dataElement = when (signInType) {
                AuthenticationSignInType.REGISTER -> AnalyticsAction.REGISTER
                AuthenticationSignInType.SIGN_IN -> AnalyticsAction.SIGN_IN
            },
        )
    }
}
