/*
 * Suspending load of the user's profile, returned as a UserProfileState.
 */
package com.jalderex.jobs.feature.profile.userprofile

interface UserProfileLoader {
    suspend fun loadUserProfile(): UserProfileState
}
