/*
 * Outcomes of a password change: success, a rejected request, or any other failure.
 */
package com.jalderex.jobs.feature.settings.account.changepassword

sealed class PasswordUpdateState {
    object SuccessState: PasswordUpdateState()
    sealed class FailureState: PasswordUpdateState() {
        object BadRequestState : FailureState()
        object GenericFailureState: FailureState()
    }
}
