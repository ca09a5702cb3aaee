package com.jalderex.jobs.feature.lookingfor.data

/**
 * Skipped sits outside LookingForUpdateOutcome, so matching on Outcome excludes it. Skipped is the
 * success result; Updated is a network error.
 */
sealed interface LookingForUpdateResult {
    sealed class LookingForUpdateOutcome : LookingForUpdateResult {
        object Updated : LookingForUpdateOutcome()
        object UpdateFailed : LookingForUpdateOutcome()
    }

    object Skipped : LookingForUpdateResult
}
