/*
 * Handles back navigation. On CV_UPLOAD_SCREEN, or any screen ordered before it, it sets a Finish
 * event and keeps the screen. On any later screen it steps back one screen without setting an
 * event.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationStateUpdate

internal object ScreenBackStateUpdate : (RegistrationStateUpdate, RegistrationState) -> Unit {
    override fun invoke(update: RegistrationStateUpdate, state: RegistrationState) {
        if (state.currentScreen <= JourneyScreen.CV_UPLOAD_SCREEN) {
            update.event = RegistrationEvent.NavigationEvent.Finish
        } else {
            update.currentScreen = JourneyScreen.previous(state.currentScreen)
        }
    }
}
