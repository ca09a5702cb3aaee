/*
 * Records which screen led the user to a job, as a Parcelable so it can travel in a Parcel;
 * ApplicationStateResolver passes it into UserNotSignedIn. Fixed screens are objects; the others
 * carry a list position or a nullable searchId, exposed through ApplicationIdProvider.
 */
package com.jalderex.jobs.feature.application

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface UserCameToJobFrom : Parcelable {
    @Parcelize
    object AppliedJobs : UserCameToJobFrom

    @Parcelize
    object SavedJobs : UserCameToJobFrom

    @Parcelize
    object HiddenJobs : UserCameToJobFrom

    @Parcelize
    object Home : UserCameToJobFrom

    @Parcelize
    data class DailyRecommendations(val position: Int) : UserCameToJobFrom

    @Parcelize
    data class SimilarJobsJobDetails(override val searchId: Long?) : UserCameToJobFrom, ApplicationIdProvider

    @Parcelize
    data class SimilarJobsSearchResult(override val searchId: Long?) : UserCameToJobFrom, ApplicationIdProvider

    @Parcelize
    data class RecommendedJobList(override val searchId: Long?) : UserCameToJobFrom, ApplicationIdProvider

    /**
     * Not itself parcelized; its two data classes are, and they name ApplicationIdProvider again
     * though SearchResult already extends it.
     */
    sealed interface SearchResult: UserCameToJobFrom, ApplicationIdProvider {
        @Parcelize
        data class JobDetails(override val searchId: Long?) : SearchResult, ApplicationIdProvider
        @Parcelize
        data class JobList(override val searchId: Long?) : SearchResult, ApplicationIdProvider
    }
}
