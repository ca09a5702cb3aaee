/*
 * Sets the Confirm event and leaves screen and loading state untouched; the view model applies it
 * when finishRegistration finds the CV or about-yourself result missing.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationStateUpdate

internal object ErrorStateUpdate : (RegistrationStateUpdate, RegistrationState) -> Unit {
    override fun invoke(update: RegistrationStateUpdate, state: RegistrationState) {
        update.event = RegistrationEvent.Confirm
    }
}
