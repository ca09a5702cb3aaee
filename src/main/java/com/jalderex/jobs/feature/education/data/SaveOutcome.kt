/*
 * Result of saving an education: success, or a network or an unknown failure.
 */
package com.jalderex.jobs.feature.education.data

sealed class SaveOutcome {
    object SaveSuccess: SaveOutcome()
    sealed class SaveFailure: SaveOutcome() {
        object SaveNetworkFailure: SaveFailure()
        object SaveUnknownFailure: SaveFailure()
    }
}
