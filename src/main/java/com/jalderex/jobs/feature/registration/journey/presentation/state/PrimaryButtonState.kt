/*
 * What the journey's primary button shows: an enabled or disabled Continue, a loading state, or no
 * button at all.
 */
package com.jalderex.jobs.feature.registration.journey.presentation.state

sealed interface PrimaryButtonState {
    data class Continue(val enabled: Boolean = true) : PrimaryButtonState
    object Loading : PrimaryButtonState
    object Hidden : PrimaryButtonState
}
