/*
 * Forwards each profile-updated result to the fragment's view model through onProfileUpdated,
 * letting it stand in as a function-typed callback.
 */
package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.feature.profile.ProfileSuccessfullyUpdatedResult

/**
 * Handler for profile update results
 */
internal class ProfileUpdateResultHandler(private val fragment: JobDetailsFragment) : (ProfileSuccessfullyUpdatedResult) -> Unit {
    override fun invoke(result: ProfileSuccessfullyUpdatedResult) {
        fragment.viewModel.onProfileUpdated(result)
    }
}
