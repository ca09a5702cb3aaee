/*
 * Ends the journey after the user discards registration by setting a GoBack event carrying
 * Canceled. The current state is ignored, and only the event changes, not the screen or loading
 * state.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationResult
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationStateUpdate

internal object CancelledResultState : (RegistrationStateUpdate, RegistrationState) -> Unit {
    override fun invoke(update: RegistrationStateUpdate, state: RegistrationState) {
        update.event = RegistrationEvent.NavigationEvent.GoBack(RegistrationResult.Canceled)
    }
}
