/*
 * Outcome of a profile update, as returned by updateVisibility: success, or a network or unknown
 * failure.
 */
package com.jalderex.jobs.feature.profile.userprofile

sealed class ProfileUpdateResult {
    sealed class Failure : ProfileUpdateResult() {
        object ProfileUpdateNetworkError : Failure()
        object ProfileUpdateUnknownError : Failure()
    }
    object ProfileUpdateSuccess : ProfileUpdateResult()
}
