/*
 * Sign-in result that also has a Cancelled case. Success may carry null credentials, and Failure
 * separates network errors from other errors.
 */
package com.jalderex.jobs.feature.auth

import com.auth0.android.result.Credentials

sealed class SignInResult {
    data class Success(val payload: Credentials?) : SignInResult()
    object Cancelled : SignInResult()
    sealed class Failure : SignInResult() {
        object OtherError : Failure()
        object NetworkError : Failure()
    }
}
