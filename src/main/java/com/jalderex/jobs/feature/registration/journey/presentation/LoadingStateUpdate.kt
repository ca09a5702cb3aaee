/*
 * Sets loadingState to Failed and changes nothing else; createDraftProfile applies it before
 * calling the draft use case, and ApplyCreateDraftResult then sets Idle.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.registration.journey.presentation.state.LoadingState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationStateUpdate

internal object LoadingStateUpdate : (RegistrationStateUpdate, RegistrationState) -> Unit {
    override fun invoke(update: RegistrationStateUpdate, state: RegistrationState) {
        update.loadingState = LoadingState.Failed
    }
}
