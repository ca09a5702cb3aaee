package com.jalderex.jobs.feature.profile

/**
 * The stored profile as observed: Empty until it is read (or when reading fails), then Success.
 */
sealed class ProfileState {
    object Empty : ProfileState()
    data class Success(val details: UserProfile) : ProfileState()
}
