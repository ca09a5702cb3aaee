package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationStateUpdate

/**
 * Advances one screen whether or not the upload-later click came on the CV upload screen.
 */
internal object ScreenIndexStateUpdate : (RegistrationStateUpdate, RegistrationState) -> Unit {
    override fun invoke(update: RegistrationStateUpdate, state: RegistrationState) {
        update.currentScreen = JourneyScreen.next(state.currentScreen)
    }
}
