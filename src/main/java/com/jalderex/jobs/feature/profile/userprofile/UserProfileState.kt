/*
 * Loading until ready; Success holds a Flow of StoreResult values, so the profile is collected
 * from it rather than held directly.
 */
package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.components.store.StoreResult
import com.jalderex.jobs.feature.profile.UserProfile
import kotlinx.coroutines.flow.Flow

sealed class UserProfileState {
    data class Success(val userProfile: Flow<StoreResult<UserProfile>>) : UserProfileState()
    object Loading : UserProfileState()
}
