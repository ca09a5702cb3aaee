/*
 * Result of deleting education records: success, or a network or an unknown failure.
 */
package com.jalderex.jobs.feature.education.data

sealed class DeleteOutcome {
    object DeleteSuccess: DeleteOutcome()
    sealed class DeleteFailure: DeleteOutcome() {
        object DeleteNetworkFailure: DeleteFailure()
        object DeleteUnknownFailure: DeleteFailure()
    }
}
