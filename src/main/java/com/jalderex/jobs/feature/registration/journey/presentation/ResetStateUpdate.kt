package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationStateUpdate

/**
 * Dismissing the pending event sets Retry (no pending event) and never changes currentScreen.
 */
internal object ResetStateUpdate : (RegistrationStateUpdate, RegistrationState) -> Unit {
    override fun invoke(update: RegistrationStateUpdate, state: RegistrationState) {
        update.event = RegistrationEvent.Retry
    }
}
