package com.jalderex.jobs.feature.registration.journey.presentation.state

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the journey state; updateState applies one update to it.
 */
interface JourneyStateHolder {
    val stateFlow: StateFlow<State>

    fun updateState(body: StateForUpdate.(State) -> Unit)

    val isApplying: Boolean
}
