/*
 * Result the sign-in step reports after a profile refresh: success, network error or other error.
 */
package com.jalderex.jobs.feature.auth

sealed class SignInOutcome {
    object Success : SignInOutcome()
    sealed class Failure : SignInOutcome() {
        object OtherError : Failure()
        object NetworkError : Failure()
    }
}
