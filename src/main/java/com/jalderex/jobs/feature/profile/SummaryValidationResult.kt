/*
 * Summary check result: SummaryValid, or one of three SummaryError cases, so callers can match
 * every error at once.
 */
package com.jalderex.jobs.feature.profile

sealed class SummaryValidationResult {

    object SummaryValid : SummaryValidationResult()

    sealed class SummaryError : SummaryValidationResult() {

        object SummaryTooShort : SummaryError()

        object SummaryEmpty : SummaryError()

        object SummaryTooLong : SummaryError()
    }
}
