/*
 * Returns the given navigation event when present, otherwise GoBack with
 * SubmitApplicationCompleted. submitApplication passes the confirmation built on success, which is
 * null for any failure.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationResult

internal class SubmitResultProvider(
    private val navigation: RegistrationEvent.NavigationEvent?
) : () -> RegistrationEvent.NavigationEvent {
    override fun invoke(): RegistrationEvent.NavigationEvent =
        navigation ?: RegistrationEvent.NavigationEvent.GoBack(RegistrationResult.SubmitApplicationCompleted)
}
