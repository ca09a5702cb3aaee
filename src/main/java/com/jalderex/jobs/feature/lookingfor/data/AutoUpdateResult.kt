package com.jalderex.jobs.feature.lookingfor.data

/**
 * Skipped sits outside AutoUpdateOutcome, so matching on Outcome excludes it. Skipped is the
 * success result; Updated is a network error.
 */
sealed class AutoUpdateResult {
    sealed class AutoUpdateOutcome : AutoUpdateResult() {
        object Updated : AutoUpdateOutcome()
        object UpdateFailed : AutoUpdateOutcome()
    }

    object Skipped : AutoUpdateResult()
}
