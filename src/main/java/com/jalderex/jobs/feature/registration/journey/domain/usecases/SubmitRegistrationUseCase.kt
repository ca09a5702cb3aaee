/*
 * Suspending use case that submits a profile to register together with its post-registration data.
 */
package com.jalderex.jobs.feature.registration.journey.domain.usecases

import com.jalderex.jobs.feature.postregistration.PostRegistrationData
import com.jalderex.jobs.feature.registration.journey.domain.model.UserProfileToRegister

interface SubmitRegistrationUseCase {
    /**
     * The result is Success or one of four Failure kinds: network, validation, location validation
     * or other.
     */
    suspend fun execute(
        userProfile: UserProfileToRegister,
        data: PostRegistrationData
    ): RegisterUserProfileUseCaseResult
}
