/*
 * Models a delete-account outcome: one success, or a failure split into network and server causes.
 */
package com.jalderex.jobs.feature.settings.account.deleteaccount

sealed class DeleteAccountResult {
    object DeleteAccountSuccess : DeleteAccountResult()

    sealed class DeleteAccountFailure : DeleteAccountResult() {
        object NetworkFailure : DeleteAccountFailure()
        object ServerFailure : DeleteAccountFailure()
    }
}
