package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.eventbus.CvEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationStateUpdate

/**
 * Maps CV bus messages onto state. A state change updates cvState without any event, CvCleared
 * emits Skip (open the CV visibility info), and CvRemoved emits Cancel (open the cover letter).
 */
internal class ApplyRegistrationMessage(
    private val message: CvEvent
) : (RegistrationStateUpdate, RegistrationState) -> Unit {
    override fun invoke(update: RegistrationStateUpdate, state: RegistrationState) {
        when (message) {
            is CvEvent.CvStateChanged -> {
                update.cvState = message.cvState
            }

            CvEvent.CvCleared -> {
                update.event = RegistrationEvent.NavigationEvent.Skip
            }

            CvEvent.CvRemoved -> {
                update.event = RegistrationEvent.NavigationEvent.Cancel
            }
        }
    }
}
