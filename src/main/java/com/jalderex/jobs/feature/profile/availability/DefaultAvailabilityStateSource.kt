/*
 * Chooses an AvailabilityState from the current sign-in state. Signed-out users get SignedOut, and
 * signed-in users get Success wrapping the repository's availability flow.
 */
package com.jalderex.jobs.feature.profile.availability

import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.profile.userprofile.AvailabilityRepository

internal class DefaultAvailabilityStateSource(
    private val userStatusAndAvailabilityRepository: AvailabilityRepository,
    private val authentication: AuthRepository
) : AvailabilityLoader {

    override suspend fun fetchAvailability(): AvailabilityState =
        when (authentication.getSignInState().value) {
            AuthState.SIGNED_OUT -> {
                AvailabilityState.SignedOut
            }
            AuthState.SIGNED_IN -> {
                val observeAvailability = userStatusAndAvailabilityRepository.observeAvailability()

                AvailabilityState.Success(
                    observeAvailability
                )
            }
        }
}
