/*
 * Immutable snapshot of the registration journey screen held in RegistrationViewModel's flow; the
 * defaults describe the CV upload screen, not initialized and idle, with a disabled Continue
 * button, and RegistrationState is an alias for it.
 */
package com.jalderex.jobs.feature.registration.journey.presentation.state

import com.jalderex.jobs.feature.registration.journey.presentation.JourneyScreen
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationJourneyState.CompletedJourneyState

data class State(
    val isInitialized: Boolean = false,
    val currentScreen: JourneyScreen = JourneyScreen.CV_UPLOAD_SCREEN,
    val event: RegistrationEvent = RegistrationEvent.Retry,
    val loadingState: LoadingState = LoadingState.Idle,
    val primaryButtonState: PrimaryButtonState = PrimaryButtonState.Continue(enabled = false),
    val secondaryButtonState: RegistrationJourneyState = CompletedJourneyState,
    val jobId: Long? = null,
    val letter: String? = null
)

typealias RegistrationState = State
