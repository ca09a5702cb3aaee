package com.jalderex.jobs.feature.registration.journey.presentation.state

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the journey state; setCallback applies one update to it.
 */
interface JourneyStateHolder {
    val stateFlow: StateFlow<State>

    fun setCallback(body: StateForUpdate.(State) -> Unit)

    val isApplying: Boolean
}
