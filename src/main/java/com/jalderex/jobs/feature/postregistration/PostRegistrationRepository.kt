package com.jalderex.jobs.feature.postregistration

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.auth.AuthEvent
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.profile.ProfileStatusLoader
import com.jalderex.jobs.feature.profile.UpdateProfileResult
import com.jalderex.jobs.feature.profile.UserProfile
import com.jalderex.jobs.feature.profile.storage.UserProfileDao
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * Every path of process returns Failure except one: the profile is created or already exists, and
 * authentication then yields Logout (the token renewal succeeded).
 */
internal class PostRegistrationRepository(
    private val postRegistrationApi: UserProfileApi,
    private val authentication: AuthRepository,
    private val updateProfileUseCase: ProfileStatusLoader,
    private val profileDao: UserProfileDao
) : PostRegistrationProcessor {
    override suspend fun process(
        data: UserRegistrationData
    ): PostRegistrationResult {

        try {
            val userProfileRequest = UserProfileRequest(firstName = data.firstName, lastName = data.lastName)

            // Only a success response or an HTTP 409 goes on to authentication. Other HTTP errors
            // and any other response type return Failure.
            when (val response = postRegistrationApi.createUserProfile(userProfileRequest,"Bearer ${data.accessToken}")) {
                is NetworkResponse.Failure.HttpError -> {
                    // 409 Conflict: the profile already exists
                    if (response.httpCode == 409) {
                        return authenticateAndUpdateProfile(data)
                    }
                    return PostRegistrationResult.Failure
                }
                is NetworkResponse.Success -> {
                    return authenticateAndUpdateProfile(data)
                }
                else ->  {
                    return PostRegistrationResult.Failure
                }
            }
        } catch (e: CancellationException) {
            // This catch must stay before the Throwable catch. Otherwise cancelling the calling
            // coroutine would be swallowed and turned into Failure.
            throw e // rethrow CancellationException to properly propagate cancellation
        } catch (e: Throwable) {
            Timber.w(e)
            return PostRegistrationResult.Failure
        }
    }

    private suspend fun authenticateAndUpdateProfile(data: UserRegistrationData): PostRegistrationResult {
        // Any AuthEvent other than Logout maps to Failure.
        return when (authentication.finishPostRegistration(data.refreshToken)) {
            is AuthEvent.Logout -> {
                PostRegistrationResult.Success
            }
            else -> {
                PostRegistrationResult.Failure
            }
        }.also {
            // The status load and the local write run only for Success. The Success result is
            // returned whatever loadStatus gives back.
            if (it is PostRegistrationResult.Success) {
                when (updateProfileUseCase.loadStatus()) {
                    is UpdateProfileResult.Failure -> {
                        // in case profile update failed for some reason
                        // persist the profile details locally
                        profileDao.updateUserProfile(
                            UserProfile.EMPTY.copy(
                                firstName = data.firstName,
                                lastName = data.lastName
                            )
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

}
