package com.jalderex.jobs.feature.profile.profilevisibility.data

import com.jalderex.jobs.feature.profile.userprofile.ProfileVisibilityRepository

class ProfileVisibilityUpdaterImpl(
    private val profileVisibilityRepository: ProfileVisibilityRepository
): ProfileVisibilityDataSource {
    /**
     * Passes both the visibility value and the separate flag straight to the repository,
     * unchanged.
     */
    override suspend fun saveVisibility(profileVisibility: ProfileVisibility, visible: Boolean) =
        profileVisibilityRepository.updateVisibility(profileVisibility, visible)
}
