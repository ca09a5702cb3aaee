/*
 * Adapts the user profile visibility repository to this package's ProfileVisibilityRepository. It
 * passes both the visibility and the flag straight to updateVisibility and returns whatever that
 * call returns.
 */
package com.jalderex.jobs.feature.profile.profilevisibility.data

import com.jalderex.jobs.feature.profile.userprofile.ProfileVisibilityRepository as UserProfileVisibilityRepository

class ProfileVisibilityUpdaterImpl(
    private val profileVisibilityRepository: UserProfileVisibilityRepository
): ProfileVisibilityRepository {
    override suspend fun saveVisibility(profileVisibility: ProfileVisibility, visible: Boolean) =
        profileVisibilityRepository.updateVisibility(profileVisibility, visible)
}
