/*
 * Result of subject validation: Valid, Blank, or TooManyCharacters carrying the configured limit.
 */
package com.jalderex.jobs.feature.education.domain.usecase.validation

sealed class SubjectValidationResult {
    object Valid : SubjectValidationResult()
    data class TooManyCharacters(val charactersLimit: Long) : SubjectValidationResult()
    object Blank : SubjectValidationResult()
}
