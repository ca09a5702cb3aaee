package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationResult
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationStateUpdate

/**
 * Used when the profile is already registered but isApplying is false at the final step. The
 * journey ends with GoBack(Canceled).
 */
internal object CancelledStateUpdate : (RegistrationStateUpdate, RegistrationState) -> Unit {
    override fun invoke(update: RegistrationStateUpdate, state: RegistrationState) {
        update.event = RegistrationEvent.NavigationEvent.GoBack(RegistrationResult.Canceled)
    }
}
