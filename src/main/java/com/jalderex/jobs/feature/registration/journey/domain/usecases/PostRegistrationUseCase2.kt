package com.jalderex.jobs.feature.registration.journey.domain.usecases

import com.jalderex.jobs.feature.auth.AuthEvent
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.postregistration.PostRegistrationData
import com.jalderex.jobs.feature.profile.userprofile.ProfileEvent
import com.jalderex.jobs.feature.profile.userprofile.ProfileEventClose
import com.jalderex.jobs.feature.profile.userprofile.ProfileEventDismiss
import com.jalderex.jobs.feature.profile.userprofile.ProfileEventRetry
import com.jalderex.jobs.feature.profile.userprofile.ProfileEventSave
import com.jalderex.jobs.feature.profile.userprofile.UserProfileService
import com.jalderex.jobs.feature.registration.journey.domain.model.UserProfileToRegister

class PostRegistrationUseCase2(
    private val userProfileRepository: UserProfileService,
    private val authentication: AuthRepository
) : SubmitRegistrationUseCase {

    /**
     * Maps the event returned when the profile is created to the registration result. Only the
     * event that goes on to renew the session with the refresh token in data can succeed: the
     * renewed token carries the new user id.
     */
    override suspend fun execute(
        userProfile: UserProfileToRegister,
        data: PostRegistrationData
    ): RegisterUserProfileUseCaseResult =
        when (userProfileRepository.createUserProfile(userProfile)) {
            ProfileEventDismiss -> RegisterUserProfileUseCaseResult.Failure.ValidationError
            ProfileEvent.ProfileEventUnknown -> RegisterUserProfileUseCaseResult.Failure.OtherError
            ProfileEventRetry -> RegisterUserProfileUseCaseResult.Failure.NetworkError
            ProfileEventClose -> RegisterUserProfileUseCaseResult.Failure.LocationValidationError
            // The profile exists now: renew the session with the refresh token. Logout means the
            // renewal succeeded, Login that it failed.
            ProfileEventSave -> {
                when (authentication.finishPostRegistration(data.token.refreshToken)) {
                    AuthEvent.Login -> RegisterUserProfileUseCaseResult.Failure.OtherError
                    AuthEvent.Logout -> RegisterUserProfileUseCaseResult.Success
                }
            }
        }
}
