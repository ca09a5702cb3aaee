/*
 * Has the same effect as SetStateAndIdle, with the two assignments in the opposite order.
 * submitApplication uses it, passing Retry on success so that the delayed confirmation navigation
 * can follow.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.journey.presentation.state.LoadingState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationStateUpdate

internal class SetStateAndMessage(
    private val event: RegistrationEvent
) : (RegistrationStateUpdate, RegistrationState) -> Unit {
    override fun invoke(update: RegistrationStateUpdate, state: RegistrationState) {
        update.loadingState = LoadingState.Idle
        update.event = event
    }
}
