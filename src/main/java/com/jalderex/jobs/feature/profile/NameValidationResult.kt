/*
 * Lists the outcomes of name validation. TooLong and TooShort carry the configured limit that was
 * broken, not the name's own length.
 */
package com.jalderex.jobs.feature.profile

sealed class NameValidationResult {
    object Valid : NameValidationResult()
    object Unchanged : NameValidationResult()
    object Empty : NameValidationResult()
    object ContainsDigits : NameValidationResult()
    data class TooLong(val length: Long) : NameValidationResult()
    data class TooShort(val length: Long) : NameValidationResult()
    object InvalidCharacters : NameValidationResult()
}
