/*
 * A suspend update of the post-registration profile that returns a current-position validation
 * result.
 */
package com.jalderex.jobs.feature.application.profile

interface ProfileUpdater {
    suspend fun updateProfile(profileData: PostRegistrationProfileData): CurrentPositionValidationResult
}
