/*
 * Outcome of a delete: success, or a failure that is either a network error or an unknown error.
 */
package com.jalderex.jobs.feature.profile.userprofile

sealed class DeleteResult {
    sealed class DeleteFailure : DeleteResult() {
        object DeleteNetworkError : DeleteFailure()
        object DeleteUnknownError : DeleteFailure()
    }
    object DeleteSuccess : DeleteResult()
}
