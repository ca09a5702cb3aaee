/*
 * Outcomes of completing registration, with failures sealed into retryable and permanent cases so
 * callers can branch exhaustively.
 */
package com.jalderex.jobs.feature.registration.journey.domain.usecases

sealed interface DraftProfileResult {
    object RegistrationSuccess : DraftProfileResult
    sealed class RegistrationFailure : DraftProfileResult {
        object RetryableFailure : RegistrationFailure()
        object PermanentFailure : RegistrationFailure()
    }
}
