/*
 * Outcome of posting event logs: success, a network or generic failure, or nothing sent because no
 * log qualified.
 */
package com.jalderex.jobs.components.logging.data

sealed class EventLogsResult {
    data object Success : EventLogsResult()

    sealed class Failure : EventLogsResult() {
        data object NetworkError : Failure()

        data object SomethingWentWrong : Failure()
    }

    data object NotApplicable : EventLogsResult()
}
