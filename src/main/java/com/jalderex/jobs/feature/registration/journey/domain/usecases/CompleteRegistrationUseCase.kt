/*
 * Completes registration by storing the token from the post-registration data, fetching the user
 * profile and mapping its destination to a DraftProfileResult: success for Default and failure for
 * any Group.
 */
package com.jalderex.jobs.feature.registration.journey.domain.usecases

import com.jalderex.jobs.components.network.PostRegistrationApi
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.postregistration.PostRegistrationData
import com.jalderex.jobs.feature.profile.userprofile.ProfileDestination
import com.jalderex.jobs.feature.profile.userprofile.UserProfileService

class CompleteRegistrationUseCase(
    private val authentication: AuthRepository,
    private val accessTokenManager: PostRegistrationApi,
    private val userProfileRepository: UserProfileService
) : PostRegistrationUseCase {
    override suspend fun execute(data: PostRegistrationData): DraftProfileResult {
        // The token is saved before the profile fetch, and the fetched destination decides the
        // result.
        accessTokenManager.saveToken(data.token)
        // Because its value is returned, this when must stay exhaustive over ProfileDestination.
        return when (val destination = userProfileRepository.fetchUserProfile()) {
            ProfileDestination.Default -> {
                DraftProfileResult.RegistrationSuccess
            }
            is ProfileDestination.Group -> {
                // The logout runs before the failure kind is chosen, so both failure results leave
                // the user signed out.
                authentication.logOut()
                // Only Group.First is retryable, and every other Group value fails permanently.
                if (destination == ProfileDestination.Group.First) {
                    DraftProfileResult.RegistrationFailure.RetryableFailure
                } else {
                    DraftProfileResult.RegistrationFailure.PermanentFailure
                }
            }
        }
    }
}
