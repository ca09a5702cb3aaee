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
     * Chooses the next use case from the event returned when the profile is created. The token in
     * data is used only for an unknown event.
     */
    override suspend fun execute(
        userProfile: UserProfileToRegister,
        data: PostRegistrationData
    ): RegistrationUseCase =
        when (userProfileRepository.createUserProfile(userProfile)) {
            ProfileEventDismiss -> SkipRegistrationUseCase
            ProfileEventSave -> CompleteRegistrationUseCase2
            ProfileEventRetry -> ResetRegistrationUseCase
            ProfileEventClose -> ExitRegistrationUseCase
            // An unknown event falls back to resetPassword with the refresh token. Login continues
            // as a save, and Logout goes to the default use case.
            ProfileEvent.ProfileEventUnknown -> {
                when (authentication.resetPassword(data.token.refreshToken)) {
                    AuthEvent.Login -> CompleteRegistrationUseCase2
                    AuthEvent.Logout -> RegistrationUseCase.DefaultRegistrationUseCase
                }
            }
        }
}
