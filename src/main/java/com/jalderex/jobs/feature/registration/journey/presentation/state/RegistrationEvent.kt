/*
 * Events of the registration journey, stored in State.event; besides plain actions such as Start,
 * Retry, Submit and Refresh, NavigationEvent subtypes carry where to go next, with the job id,
 * origin and external link for application confirmation and a RegistrationResult when going back.
 */
package com.jalderex.jobs.feature.registration.journey.presentation.state

import com.jalderex.jobs.feature.application.UserCameToJobFrom

sealed interface RegistrationEvent {
    object Start : RegistrationEvent
    object Retry : RegistrationEvent
    sealed interface NavigationEvent : RegistrationEvent {
        data class GoToApplicationConfirmation(
            val jobId: Long,
            val userCameFrom: UserCameToJobFrom,
            val externalJobLink: String
        ) : NavigationEvent

        object Finish : NavigationEvent
        object Cancel : NavigationEvent
        object Skip : NavigationEvent
        data class GoBack(val result: RegistrationResult) : NavigationEvent
    }
    object Close : RegistrationEvent
    object Submit : RegistrationEvent
    object Confirm : RegistrationEvent
    object Exit : RegistrationEvent
    object Refresh : RegistrationEvent
}
