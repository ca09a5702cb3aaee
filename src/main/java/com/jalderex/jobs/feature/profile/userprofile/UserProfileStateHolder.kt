/*
 * Accepts profile fetch results through a suspending setter and exposes them as a flow.
 */
package com.jalderex.jobs.feature.profile.userprofile

import kotlinx.coroutines.flow.Flow

interface UserProfileStateHolder {
    suspend fun setState(profileFetchResult: ProfileFetchResult)

    fun observeState(): Flow<ProfileFetchResult>
}
