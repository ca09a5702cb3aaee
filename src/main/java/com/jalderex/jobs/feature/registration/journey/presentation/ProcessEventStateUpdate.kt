/*
 * Advances to the next journey screen and copies the UK work eligibility from the about-yourself
 * step result into the state.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.eventbus.ProfileStepResult
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationStateUpdate

internal class ProcessEventStateUpdate(
    private val event: ProfileStepResult
) : (RegistrationStateUpdate, RegistrationState) -> Unit {
    override fun invoke(update: RegistrationStateUpdate, state: RegistrationState) {
        update.currentScreen = JourneyScreen.next(state.currentScreen)
        // The cast throws ClassCastException for any other ProfileStepResult subtype; the view
        // model passes only AboutYourselfResult here.
        update.eligibilityToWorkInUk = (event as ProfileStepResult.AboutYourselfResult).eligibilityToWorkInUk
    }
}
