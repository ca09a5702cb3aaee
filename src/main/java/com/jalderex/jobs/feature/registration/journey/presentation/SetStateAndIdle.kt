/*
 * Sets a pending event and returns loadingState to Idle in one update. handleRegisterResult uses
 * it, so a registration outcome both ends loading and decides whether runIfIdle's delayed
 * navigation runs.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.journey.presentation.state.LoadingState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationStateUpdate

internal class SetStateAndIdle(
    private val event: RegistrationEvent
) : (RegistrationStateUpdate, RegistrationState) -> Unit {
    override fun invoke(update: RegistrationStateUpdate, state: RegistrationState) {
        update.event = event
        update.loadingState = LoadingState.Idle
    }
}
