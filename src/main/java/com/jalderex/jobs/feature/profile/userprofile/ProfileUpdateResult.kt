package com.jalderex.jobs.feature.profile.userprofile

/**
 * Failures keep network errors apart from all other update errors.
 */
sealed class ProfileUpdateResult {
    sealed class ProfileUpdateFailure : ProfileUpdateResult() {
        object ProfileUpdateNetworkError : ProfileUpdateFailure()
        object ProfileUpdateUnknownError : ProfileUpdateFailure()
    }
    object ProfileUpdateSuccess : ProfileUpdateResult()
}
