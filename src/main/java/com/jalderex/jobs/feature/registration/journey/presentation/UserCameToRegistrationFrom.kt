/*
 * Lists the places a user can enter registration from, as Parcelable values so the origin can
 * travel between Android components.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import android.os.Parcelable
import com.jalderex.jobs.feature.application.ApplicationScreeningQuestions
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import kotlinx.parcelize.Parcelize

sealed interface UserCameToRegistrationFrom : Parcelable {
    @Parcelize
    object Dashboard : UserCameToRegistrationFrom

    @Parcelize
    object Settings : UserCameToRegistrationFrom

    @Parcelize
    object Search : UserCameToRegistrationFrom

    /**
     * This is the only origin that carries data: the job id, its screening questions and where the
     * user came to that job from.
     */
    @Parcelize
    data class Application(
        val jobId: Long,
        val questions: ApplicationScreeningQuestions,
        val userCameFrom: UserCameToJobFrom,
    ) : UserCameToRegistrationFrom
}
