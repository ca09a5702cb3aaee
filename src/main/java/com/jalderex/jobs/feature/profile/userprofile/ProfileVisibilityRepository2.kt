/*
 * Keeps the profile's visibility in the local profile store and, when hiding the profile, first
 * sends the change to the server through the CV visibility API. updateVisibility decides whether
 * that remote call is needed and leaves the local write to saveProfileVisibility.
 * observeVisibility streams the stored values as VisibilityResult.
 */
package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.cv.visibility.CvVisibilityApi
import com.jalderex.jobs.feature.cv.visibility.UpdateCVVisibilityRequest
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility
import com.jalderex.jobs.feature.profile.profilevisibility.data.isVisible
import com.jalderex.jobs.feature.profile.storage.UserProfileRepository
import com.jalderex.jobs.utils.coroutines.catchAndLogErrors
import com.jalderex.jobs.utils.coroutines.runLoggedOrDefault
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class ProfileVisibilityRepository2(
    private val userProfileDao: UserProfileRepository,
    private val cvVisibilityApi: CvVisibilityApi
) : ProfileVisibilityRepository {

    override suspend fun updateVisibility(
        profileVisibility: ProfileVisibility,
        visible: Boolean
    ): ProfileUpdateResult {
        // Making the profile visible only writes locally. Hiding it writes locally only after the
        // server accepts the change, so a failed call leaves the stored value as it was.
        return if (visible) {
            return saveProfileVisibility(profileVisibility)
        } else {
            // The request flag comes from profileVisibility.isVisible(), not from the visible
            // parameter.
            val request = UpdateCVVisibilityRequest(profileVisibility.isVisible())
            when (cvVisibilityApi.updateSearchVisibility(request)) {
                is NetworkResponse.Success -> {
                    return saveProfileVisibility(profileVisibility)
                }

                is NetworkResponse.Failure.NetworkError -> return ProfileUpdateResult.Failure.ProfileUpdateNetworkError

                is NetworkResponse.Failure -> return ProfileUpdateResult.Failure.ProfileUpdateUnknownError
            }
        }
    }

    suspend fun saveProfileVisibility(profileVisibility: ProfileVisibility): ProfileUpdateResult {
        // ProfileUpdateUnknownError is the fallback result for a failed save; success is returned
        // only after the DAO call completes.
        return runLoggedOrDefault("Error saving profile visibility",
            ProfileUpdateResult.Failure.ProfileUpdateUnknownError) {
            userProfileDao.saveProfileVisibility(profileVisibility)
            ProfileUpdateResult.ProfileUpdateSuccess
        }
    }

    override fun observeVisibility(): Flow<VisibilityResult> {
        // Null values are dropped and a value equal to the previous one is not re-emitted, so
        // collectors see only changes.
        return userProfileDao.observeCvVisibility().filterNotNull().distinctUntilChanged().map {
            VisibilityResult.VisibilitySuccess(it)
        }.catchAndLogErrors("Error getting profile visibility", VisibilityResult.VisibilityError)
    }
}
