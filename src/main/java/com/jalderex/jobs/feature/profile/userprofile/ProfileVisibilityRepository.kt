/*
 * Declares profile visibility access: observeVisibility streams VisibilityResult values, and
 * updateVisibility suspends while turning one ProfileVisibility on or off.
 */
package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility
import kotlinx.coroutines.flow.Flow

interface ProfileVisibilityRepository {
    fun observeVisibility(): Flow<VisibilityResult>

    suspend fun updateVisibility(profileVisibility: ProfileVisibility, visible: Boolean): ProfileUpdateResult
}
