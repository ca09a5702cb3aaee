/*
 * Reads the profile from the local DAO and sends edits through ProfileApi, turning each network
 * response into a SummaryValidationResult with mapResult. save and update differ only in which API
 * call they make. load signs the user out and suspends indefinitely when no profile is stored,
 * whereas loadOrNull returns null. observeDetails turns DAO emissions into ProfileState values and
 * drops repeated equal entities.
 */
package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.components.network.errors.ErrorCode
import com.jalderex.jobs.components.network.retrofit.NetworkErrorResponse
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.auth.UserProfileFetcher
import com.jalderex.jobs.feature.profile.api.ProfileApi
import com.jalderex.jobs.feature.profile.storage.UserProfileDao
import com.jalderex.jobs.utils.coroutines.catchAndLogErrors
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class UserProfileRepository(
    private val userProfileApi: ProfileApi,
    private val userProfileDao: UserProfileDao,
    private val signOutUseCase: UserProfileFetcher
) : ProfileDetailsRepository {

    override suspend fun save(profileForUpdate: UserProfileForUpdate): SummaryValidationResult {
        return mapResult(userProfileApi.updateProfile(profileForUpdate))
    }

    override suspend fun load(): UserProfile {
        return userProfileDao.getUserProfile() ?: run {
            // Without a stored profile the user is signed out and this call never returns normally
            signOutUseCase.signOut()
            // This suspends until the coroutine is cancelled, which then ends it with a
            // cancellation exception; the throw gives the block type Nothing, so the elvis
            // expression still yields a UserProfile.
            delay(Long.MAX_VALUE)
            throw IllegalStateException("this should never happen")
        }
    }

    override suspend fun update(profileForUpdate: UserProfileForUpdate): SummaryValidationResult {
        return mapResult(userProfileApi.updateProfileWithVersion3(profileForUpdate))
    }

    override suspend fun loadOrNull(): UserProfile? {
        return userProfileDao.getUserProfile()
    }

    override fun observeDetails(): Flow<ProfileState> {
        // A null entity emits EMPTY rather than nothing. Errors are logged and replaced by
        // Empty.
        return userProfileDao.observeUserProfileEntity()
            .distinctUntilChanged()
            .map { entity ->
                val userProfile = entity?.toUserProfile() ?: UserProfile.EMPTY
                ProfileState.Success(userProfile)
            }.catchAndLogErrors("Error getting user profile", ProfileState.Empty)
    }

    /**
     * The TOWN_NOT_FOUND code is checked before the status, so a 400 whose body carries that code
     * gives SummaryTooLong, not SummaryEmpty; any failure other than an HTTP error gives
     * SummaryTooShort.
     */
    fun mapResult(response: NetworkResponse<*, *>): SummaryValidationResult {
        return when (response) {
            is NetworkResponse.Success -> SummaryValidationResult.SummaryValid
            is NetworkResponse.Failure.HttpError -> {
                // The cast throws ClassCastException if the error body has any other type, so
                // every HttpError reaching here must carry a NetworkErrorResponse.
                val httpError = response.errorBody as NetworkErrorResponse
                when {
                    httpError.errorCode == ErrorCode.TOWN_NOT_FOUND.code -> SummaryValidationResult.SummaryError.SummaryTooLong
                    response.httpCode == 400 -> SummaryValidationResult.SummaryError.SummaryEmpty
                    else -> SummaryValidationResult.SummaryError.SummaryTooShort
                }
            }

            is NetworkResponse.Failure -> SummaryValidationResult.SummaryError.SummaryTooShort
        }
    }
}
