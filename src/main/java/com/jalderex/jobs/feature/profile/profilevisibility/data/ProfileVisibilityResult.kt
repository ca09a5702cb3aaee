/*
 * Outcome of observing profile visibility: still loading, failed, or a loaded ProfileVisibility
 * carried in Success.
 */
package com.jalderex.jobs.feature.profile.profilevisibility.data

sealed class ProfileVisibilityResult {
    object Loading : ProfileVisibilityResult()
    object Failure : ProfileVisibilityResult()
    data class Success(
        val profileVisibility: ProfileVisibility,
    ) : ProfileVisibilityResult()
}
