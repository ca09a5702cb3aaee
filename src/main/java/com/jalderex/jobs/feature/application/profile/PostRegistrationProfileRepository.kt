/*
 * Sends the post-registration profile to the server, then finishes the post-registration auth step
 * and refreshes the local profile. updateProfile turns the network response into a
 * CurrentPositionValidationResult. Both success and a 409 continue into updateLocalProfile, which
 * calls finishPostRegistration with the refresh token. On a Logout event it reloads the profile
 * status, and if that reload fails it writes the submitted fields locally. Other responses map to
 * failure variants, and cancellation is rethrown.
 */
package com.jalderex.jobs.feature.application.profile

import com.jalderex.jobs.components.network.errors.ErrorCode
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.auth.AuthEvent
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.profile.BooleanAnswerMapper
import com.jalderex.jobs.feature.profile.ProfileStatusLoader
import com.jalderex.jobs.feature.profile.UpdateProfileResult
import com.jalderex.jobs.feature.profile.UserProfile
import com.jalderex.jobs.feature.profile.storage.UserProfileRepository
import java.util.concurrent.CancellationException
import timber.log.Timber

class PostRegistrationProfileRepository(
    private val postRegistrationProfileApi: ProfileApi,
    private val authentication: AuthRepository,
    private val updateProfileUseCase: ProfileStatusLoader,
    private val profileDao: UserProfileRepository,
) : ProfileUpdater {

    override suspend fun updateProfile(
        profileData: PostRegistrationProfileData,
    ): CurrentPositionValidationResult = try {
        // The access token goes in as a Bearer header value, and the response variant decides
        // which result is returned.
        when (val response = postRegistrationProfileApi.createProfile(
            userProfileForUpdate = profileData.userProfileForUpdate,
            token = "Bearer ${profileData.accessToken}"
        )) {
            is NetworkResponse.Success -> updateLocalProfile(profileData)

            is NetworkResponse.Failure.HttpError -> {
                when {
                    // The location check runs before the status-code checks, so a 400 about the
                    // town gives ValidationLocationFailed instead of ValidationFailed.
                    response.errorBody.errorCode == ErrorCode.TOWN_NOT_FOUND.code ||
                            response.errorBody.reason == "location" -> {
                        CurrentPositionValidationResult.Failure.ValidationLocationFailed

                    }

                    response.httpCode == 400 -> CurrentPositionValidationResult.Failure.ValidationFailed
                    // A 409 is handled the same as success and still runs the auth and
                    // local-profile steps.
                    response.httpCode == 409 -> updateLocalProfile(profileData)
                    else -> CurrentPositionValidationResult.Failure.SomethingWentWrong
                }
            }

            else -> CurrentPositionValidationResult.Failure.SomethingWentWrong
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not swallowed by the Throwable catch below
        // and reported as SomethingWentWrong.
        throw e
    } catch (throwable: Throwable) {
        Timber.e(throwable)
        CurrentPositionValidationResult.Failure.SomethingWentWrong
    }

    private suspend fun updateLocalProfile(profileData: PostRegistrationProfileData): CurrentPositionValidationResult {
        // Only a Logout event counts as success here. A Login event returns SomethingWentWrong and
        // skips the profile reload.
        val overallResult = when (authentication.finishPostRegistration(profileData.refreshToken)) {
            is AuthEvent.Logout -> CurrentPositionValidationResult.Success
            is AuthEvent.Login -> CurrentPositionValidationResult.Failure.SomethingWentWrong
        }
        if (overallResult !is CurrentPositionValidationResult.Success) return overallResult

        // When the profile cannot be reloaded, store the submitted data locally
        if (updateProfileUseCase.loadStatus() is UpdateProfileResult.Failure) {
            // Fields that were not submitted keep their UserProfile.EMPTY values.
            profileDao.updateUserProfile(
                UserProfile.EMPTY.copy(
                    firstName = profileData.userProfileForUpdate.firstName,
                    lastName = profileData.userProfileForUpdate.lastName,
                    phone = profileData.userProfileForUpdate.phone,
                    eligibleToWorkInUk = BooleanAnswerMapper.fromNullableBoolean(
                        profileData.userProfileForUpdate.eligibleToWorkInUk
                    ),
                    country = profileData.userProfileForUpdate.country,
                    locationName = profileData.userProfileForUpdate.locationName,
                )
            )
        }

        // This is always Success at this point, whether or not the reload failed.
        return overallResult
    }
}
