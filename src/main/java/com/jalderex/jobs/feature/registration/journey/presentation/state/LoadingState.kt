/*
 * Progress of a loading operation in the registration journey, kept in State.loadingState.
 */
package com.jalderex.jobs.feature.registration.journey.presentation.state

sealed class LoadingState {
    object Loading : LoadingState()
    object Failed : LoadingState()
    object Succeeded : LoadingState()
    object Idle : LoadingState()
}
