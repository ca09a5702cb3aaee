/*
 * Result of saving preferences: success, or a network or unknown failure.
 */
package com.jalderex.jobs.feature.settings.notifications

sealed class SaveState {
    object SaveSuccess : SaveState()

    sealed class SaveFailure : SaveState() {
        object NetworkFailure : SaveFailure()
        object UnknownFailure : SaveFailure()
    }
}
