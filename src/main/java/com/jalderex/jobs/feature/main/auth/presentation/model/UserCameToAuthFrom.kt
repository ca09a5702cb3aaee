/*
 * Records where the user reached authentication from, as a sealed Parcelable hierarchy with three
 * groups: plain sign-in entry points, job-saving entry points and an application journey. Because
 * the hierarchy is sealed, a `when` over it can be exhaustive.
 */
package com.jalderex.jobs.feature.main.auth.presentation.model

import android.os.Parcelable
import com.jalderex.jobs.feature.application.ApplicationScreeningQuestions
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import kotlinx.parcelize.Parcelize

sealed interface UserCameToAuthFrom : Parcelable {
    sealed interface Authentication : UserCameToAuthFrom {
        @Parcelize
        data object Search : Authentication

        @Parcelize
        data object Dashboard : Authentication

        @Parcelize
        data object Settings : Authentication
    }

    sealed interface SaveJob : UserCameToAuthFrom {
        @Parcelize
        data object DailyRecommendations : SaveJob

        @Parcelize
        data object JobDetails : SaveJob

        @Parcelize
        data object JobList : SaveJob
    }

    /**
     * This is the only case that carries data: the job id, its screening questions and where the
     * user reached the job from, all written into the parcel.
     */
    @Parcelize
    data class ApplicationJourney(
        val jobId: Long,
        val questions: ApplicationScreeningQuestions,
        val userCameFrom: UserCameToJobFrom,
    ) : UserCameToAuthFrom
}
