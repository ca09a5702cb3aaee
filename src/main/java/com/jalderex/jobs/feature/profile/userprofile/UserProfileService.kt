package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.components.store.StoreResult
import com.jalderex.jobs.feature.profile.UserProfile
import com.jalderex.jobs.feature.registration.journey.domain.model.UserProfileToRegister
import kotlinx.coroutines.flow.Flow

/**
 * All four calls suspend; only create takes input, the profile to register.
 * observeUserProfile gives the stored profile as a flow of store results, refreshed from the server.
 */
interface UserProfileService {
    suspend fun observeUserProfile(): Flow<StoreResult<UserProfile>>

    suspend fun refreshUserProfile(): SaveState

    suspend fun createUserProfile(userProfileToRegister: UserProfileToRegister): ProfileEvent

    suspend fun fetchUserProfile(): ProfileDestination
}
