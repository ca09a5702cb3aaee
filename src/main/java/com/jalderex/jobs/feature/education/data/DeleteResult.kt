/*
 * Outcome of deleting an education: success, or a server or unknown failure.
 */
package com.jalderex.jobs.feature.education.data

sealed class DeleteResult {
    object Success : DeleteResult()
    sealed class Failure : DeleteResult() {
        object ServerFailure : Failure()
        object UnknownFailure : Failure()
    }
}
