/*
 * Supplies the navigation that closes the journey with RegistrationCompleted; handleRegisterResult
 * passes it to runIfIdle, which applies it after the delay.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationResult

internal class RegistrationCompletedState : () -> RegistrationEvent.NavigationEvent {
    override fun invoke(): RegistrationEvent.NavigationEvent =
        RegistrationEvent.NavigationEvent.GoBack(RegistrationResult.RegistrationCompleted)
}
