/*
 * Stores the event produced by a supplier as the pending event. The supplier runs only when invoke
 * is called, so runIfIdle's delayed navigation builds its event after the delay.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationStateUpdate

internal class InvokeStateUpdate(
    private val function: () -> RegistrationEvent
) : (RegistrationStateUpdate, RegistrationState) -> Unit {
    override fun invoke(update: RegistrationStateUpdate, state: RegistrationState) {
        update.event = function()
    }
}
