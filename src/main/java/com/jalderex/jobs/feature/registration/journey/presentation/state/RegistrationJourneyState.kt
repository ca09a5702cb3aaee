package com.jalderex.jobs.feature.registration.journey.presentation.state

/**
 * State of the secondary ("do it later") button: shown only in CompletedJourneyState.
 */
sealed interface RegistrationJourneyState {
    object IdleJourneyState : RegistrationJourneyState

    object CompletedJourneyState : RegistrationJourneyState
}
