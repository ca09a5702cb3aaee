/*
 * Fetches the user's profile from the API, saves it through the DAO and updates the saved-jobs
 * count, turning the outcome into an UpdateProfileResult. loadStatus and execute check sign-in
 * state first and then call getCurrentProfile. refresh calls signIn without that check. Both paths
 * share saveUserProfileResponse, which maps network outcomes. On Success it saves the profile and
 * then updates the count. HTTP errors and other errors become OtherError, and network errors stay
 * NetworkError.
 */
package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.profile.api.ProfileApi
import com.jalderex.jobs.feature.profile.api.UserProfileResponse
import com.jalderex.jobs.feature.profile.storage.UserProfileRepository
import com.jalderex.jobs.feature.saved.count.SavedCountRepository
import com.jalderex.jobs.utils.extensions.orZero
import java.util.concurrent.CancellationException

class UserProfileRepository2(
    private val userProfileApi: ProfileApi,
    private val userProfileDao: UserProfileRepository,
    private val authentication: AuthRepository,
    private val savedJobsCountRepository: SavedCountRepository,
) : ProfileStatusLoader, ProfileRefresher, UpdateProfileUseCase {

    override suspend fun loadStatus(): UpdateProfileResult {
        // Reads the current sign-in value once; a signed-out user gets UserSignedOut, and no
        // request is made.
        return when (authentication.signInState.value) {
            AuthState.SIGNED_IN -> {
                val response = userProfileApi.getCurrentProfile()
                saveUserProfileResponse(response)
            }

            AuthState.SIGNED_OUT -> UpdateProfileResult.Failure.UserSignedOut
        }
    }

    override suspend fun execute(): UpdateProfileResult = loadStatus()

    override suspend fun refresh(): UpdateProfileResult {
        return saveUserProfileResponse(userProfileApi.signIn())
    }

    private suspend fun saveUserProfileResponse(response: NetworkResponse<UserProfileResponse, *>): UpdateProfileResult {
        return when (response) {
            is NetworkResponse.Success -> {
                val profile = response.body.result
                try {
                    // The profile is saved before the count is updated, so a failed save leaves
                    // the count untouched.
                    userProfileDao.saveUserProfileDto(profile)
                    savedJobsCountRepository.updateCount(profile.savedJobsCount.orZero())
                    UpdateProfileResult.Success
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    UpdateProfileResult.Failure.OtherError
                }
            }

            is NetworkResponse.Failure.HttpError,
            is NetworkResponse.Failure.OtherError -> UpdateProfileResult.Failure.OtherError

            is NetworkResponse.Failure.NetworkError -> UpdateProfileResult.Failure.NetworkError
        }
    }
}
