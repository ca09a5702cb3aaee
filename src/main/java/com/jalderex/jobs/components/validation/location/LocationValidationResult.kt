/*
 * Models a location check as Success carrying the validated locations, or a data-free outcome that
 * is either pending or failed.
 */
package com.jalderex.jobs.components.validation.location

sealed interface LocationValidationResult {

    data class Success(val result: List<ValidatedLocation>) : LocationValidationResult

    sealed interface LocationValidationOutcome : LocationValidationResult {

        object LocationValidationPending : LocationValidationOutcome

        object LocationValidationFailed : LocationValidationOutcome
    }
}
