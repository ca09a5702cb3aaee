/*
 * Outcome of a use case call: either success or one of two kinds of error.
 */
package com.jalderex.jobs.feature.application.coverletter

sealed class UseCaseResult {
    object Success : UseCaseResult()

    sealed class Error : UseCaseResult() {
        object Unavailable : Error()

        object GenericError : Error()
    }
}
