package com.jalderex.jobs.feature.aboutyouself.common.presentation.model

/**
 * Outcome of checking the address with the server before saving. Success is a single object;
 * the failures are InvalidLocation, Offline and GenericError.
 */
sealed interface ValidationResult {
    object Success : ValidationResult
}

object InvalidLocation : ValidationResult

object Offline : ValidationResult

object GenericError : ValidationResult
