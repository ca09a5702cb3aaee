package com.jalderex.jobs.feature.settings.notifications

/**
 * Outcome of saving the preferences; as with loading, only network failures are modelled.
 */
sealed class DeleteState {

    sealed class DeleteFailure : DeleteState() {

        object DeleteNetworkFailure : DeleteFailure()

    }

    object DeleteSuccess : DeleteState()
}
