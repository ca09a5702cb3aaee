/*
 * Declares a suspending visibility save. A caller that omits visible passes false.
 */
package com.jalderex.jobs.feature.profile.profilevisibility.data

import com.jalderex.jobs.feature.profile.userprofile.ProfileUpdateResult

interface ProfileVisibilityRepository {
    suspend fun saveVisibility(profileVisibility: ProfileVisibility, visible: Boolean = false): ProfileUpdateResult
}
