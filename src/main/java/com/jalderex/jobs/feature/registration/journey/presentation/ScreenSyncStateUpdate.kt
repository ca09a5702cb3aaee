/*
 * Advances one screen after the CV upload step reports its result; it has the same body as the
 * update applied by the upload-later button.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationStateUpdate

internal object ScreenSyncStateUpdate : (RegistrationStateUpdate, RegistrationState) -> Unit {
    override fun invoke(update: RegistrationStateUpdate, state: RegistrationState) {
        update.currentScreen = JourneyScreen.next(state.currentScreen)
    }
}
