/*
 * Converts app domain values (recruiter and job types, job badges, search filters, source screens,
 * CV upload reasons, dates and application sources) into the strings and enum values sent as
 * analytics parameters. All functions are stateless and grouped into nested objects;
 * FilterSummaries reuses FilterLabels.postedByLabel, and toApplicationSource reuses
 * JobLabels.jobBadgesLabel. A null result means the parameter should be left out. Two inputs are
 * treated as invalid: they are logged through Timber and yield null instead of throwing.
 */
package com.jalderex.jobs.components.analytics

import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.domain.model.JobType as FilterJobType
import com.jalderex.jobs.feature.filters.domain.model.FilterSector
import com.jalderex.jobs.feature.filters.domain.model.PostedBy
import com.jalderex.jobs.feature.inlinesearch.ComesFromScreen
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.JobStatus2
import com.jalderex.jobs.feature.jobs.data.JobType
import com.jalderex.jobs.feature.jobs.data.RecruiterType
import com.jalderex.jobs.feature.profile.storage.CvUploadReason
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AnalyticsMapper {
    object JobLabels {
        /**
         * A null type and any type not listed here both give null, so the caller can drop the
         * parameter.
         */
        fun recruiterTypeLabel(type: RecruiterType?): String? = when (type) {
            RecruiterType.RECRUITMENT_AGENCY -> "recruitment_consultancy"
            RecruiterType.DIRECT_EMPLOYER -> "direct_employer"
            RecruiterType.CHARITY -> "charity_not_profit"
            else -> null
        }

        /**
         * Only whether the questions list is empty matters, so its element type is irrelevant; for
         * example, an external job with two questions gives the External + Screening Question
         * label. The else branch exists because Kotlin cannot prove that boolean conditions are
         * exhaustive.
         */
        fun easyApplyLabel(isExternal: Boolean, questions: List<*>): String = when {
            !isExternal && questions.isEmpty() -> "Easy Apply Job: Internal + No Screening Question"
            !isExternal -> "Easy Apply Job: Internal + Screening Question"
            isExternal && questions.isEmpty() -> "Easy Apply Job: External + No Screening Question"
            isExternal -> "Easy Apply Job: External + Screening Question"
            else -> ""
        }

        /**
         * UNKNOWN gives null, so no job type is reported.
         */
        fun jobTypeLabel(jobType: JobType): String? = when (jobType) {
            JobType.PERMANENT -> "permanent"
            JobType.CONTRACT -> "contract"
            JobType.TEMPORARY_OR_INTERIM -> "temporaryOrInterim"
            JobType.UNKNOWN -> null
        }

        /**
         * Statuses other than these three are skipped, and labels follow the set's iteration
         * order; for example, {NEW, FEATURED} gives "new_job,featured_job". If nothing matches,
         * the joined string is empty and the result is null.
         */
        fun jobBadgesLabel(statuses: Set<JobStatus2>): String? {
            val badges = statuses.mapNotNull { status ->
                when (status) {
                    JobStatus2.NEW -> "new_job"
                    JobStatus2.FEATURED -> "featured_job"
                    JobStatus2.EARLY_BIRD -> "early_bird_job"
                    else -> null
                }
            }.joinToString(",")
            return badges.ifBlank { null }
        }
    }

    object FilterLabels {
        fun postedByLabel(postedBy: PostedBy): String = when (postedBy) {
            PostedBy.REED -> "REED"
            PostedBy.AGENCY -> "Agency"
            PostedBy.EMPLOYER -> "Employer"
        }

        fun datePostedLabel(datePosted: DatePosted): String = when (datePosted) {
            DatePosted.ANYTIME -> "Anytime"
            DatePosted.TODAY -> "Today"
            DatePosted.LAST_THREE_DAYS -> "Last three days"
            DatePosted.LAST_WEEK -> "Last week"
            DatePosted.LAST_TWO_WEEKS -> "Last two weeks"
        }
    }

    object FilterSummaries {
        fun datePostedKey(datePosted: DatePosted): String = when (datePosted) {
            DatePosted.ANYTIME -> "anytime"
            DatePosted.TODAY -> "today"
            DatePosted.LAST_THREE_DAYS -> "lastThreeDays"
            DatePosted.LAST_WEEK -> "lastWeek"
            DatePosted.LAST_TWO_WEEKS -> "lastTwoWeeks"
        }

        /**
         * Null or blank names are removed; for example, ["IT", "", "Sales"] gives "IT, Sales". A
         * null list, an empty list or a list of only blank names gives null.
         */
        fun sectorNames(sectors: List<FilterSector>?): String? =
            sectors?.map { it.name }?.filter { !it.isNullOrBlank() }
                ?.joinToString(", ")?.ifBlank { null }

        /**
         * A null or empty set gives null; otherwise the display labels are joined with a comma and
         * a space.
         */
        fun postedByLabels(postedBy: Set<PostedBy>?): String? =
            if (postedBy.isNullOrEmpty()) null
            else postedBy.joinToString(", ") { FilterLabels.postedByLabel(it) }

        /**
         * Example: {FULL_TIME, CONTRACT} gives "Full-time, Contract"; an empty set gives null.
         */
        fun workingPatternLabels(jobTypes: Set<FilterJobType>): String? =
            if (jobTypes.isEmpty()) null
            else jobTypes.joinToString(", ") {
                when (it) {
                    FilterJobType.FULL_TIME -> "Full-time"
                    FilterJobType.PART_TIME -> "Part-time"
                    FilterJobType.TEMPORARY -> "Temporary"
                    FilterJobType.PERMANENT -> "Permanent"
                    FilterJobType.CONTRACT -> "Contract"
                    FilterJobType.GRADUATE -> "Graduate"
                }
            }
    }

    /**
     * Both result-list variants, with or without the add-location message, count as the same
     * search results screen.
     */
    fun toScreenCategory(comesFromScreen: ComesFromScreen): AnalyticsScreen = when (comesFromScreen) {
        ComesFromScreen.JobListResultScreen, ComesFromScreen.JobListResultScreenAddLocationMessage -> AnalyticsScreen.SEARCH_RESULTS
        ComesFromScreen.JobSearchScreen -> AnalyticsScreen.HOMESCREEN
        ComesFromScreen.DailyRecommendations -> AnalyticsScreen.DAILY_RECOMMENDATIONS
    }

    /**
     * EMPTY is not a valid upload reason here, so it logs an error through Timber and returns null
     * without throwing.
     */
    fun uploadCvReasonLabel(uploadCvReason: CvUploadReason): String? = when (uploadCvReason) {
        CvUploadReason.UPLOADING -> "first"
        CvUploadReason.REPLACING -> "repeat"
        CvUploadReason.EMPTY -> null.also {
            Timber.e(IllegalArgumentException("UploadCvReason should not be UploadCvReason.EMPTY"))
        }
    }

    /**
     * A new formatter is built on each call and uses the default time zone; the output is day,
     * abbreviated UK month name and year, then a 12-hour time with an AM/PM marker. A null date
     * gives null.
     */
    fun formatDate(date: Date?): String? = date?.let {
        SimpleDateFormat("dd-MMM-yyyy h:mm a", Locale.UK).format(it)
    }

    /**
     * AppliedJobs is rejected: it is logged and returns null. From job details, the badge label
     * takes precedence, so statuses {EARLY_BIRD} give "early_bird_job", and "search_result" is
     * used only when there are no badges. From the job list, the result is always
     * "search_result,easy_apply".
     */
    fun toApplicationSource(userCameToJobFrom: UserCameToJobFrom, statuses: Set<JobStatus2>): String? =
        when (userCameToJobFrom) {
            UserCameToJobFrom.AppliedJobs -> null.also {
                Timber.e(IllegalAccessException("Application source should not be UserCameToJobFrom.AppliedJobs"))
            }
            is UserCameToJobFrom.DailyRecommendations -> "recommendation"
            is UserCameToJobFrom.SearchResult.JobDetails -> JobLabels.jobBadgesLabel(statuses) ?: "search_result"
            is UserCameToJobFrom.SearchResult.JobList -> listOf("search_result", "easy_apply").joinToString(",")
            UserCameToJobFrom.SavedJobs -> "save_job"
            UserCameToJobFrom.Home -> "email"
            UserCameToJobFrom.HiddenJobs -> "hidden_job"
            is UserCameToJobFrom.RecommendedJobList -> "application_confirmation"
            is UserCameToJobFrom.SimilarJobsJobDetails,
            is UserCameToJobFrom.SimilarJobsSearchResult -> "similar_job"
        }

    fun toElementAction(value: Boolean): AnalyticsParamValue = if (value) {
        AnalyticsParamValue.True
    } else {
        AnalyticsParamValue.False
    }
}
