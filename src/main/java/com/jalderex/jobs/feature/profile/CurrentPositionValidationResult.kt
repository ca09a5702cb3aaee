/*
 * Current-position check result; TooLong carries the allowed maximum, not the input length.
 */
package com.jalderex.jobs.feature.profile

sealed class CurrentPositionValidationResult {

    object Valid : CurrentPositionValidationResult()

    data class TooLong(val length: Long) : CurrentPositionValidationResult()
}
