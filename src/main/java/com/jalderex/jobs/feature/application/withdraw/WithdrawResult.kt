/*
 * Outcome of a withdrawal: success, or one of two failures grouped under Failure so callers can
 * match every failure at once.
 */
package com.jalderex.jobs.feature.application.withdraw

sealed class WithdrawResult {
    object Success : WithdrawResult()

    sealed class Failure : WithdrawResult() {
        object NetworkError : Failure()
        object GenericError : Failure()
    }
}
