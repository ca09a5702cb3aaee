/*
 * Result of institution validation: Valid, Blank when required text is missing, or
 * TooManyCharacters with the limit.
 */
package com.jalderex.jobs.feature.education.domain.usecase.validation

sealed class InstitutionValidationResult {
    object Valid : InstitutionValidationResult()
    data class TooManyCharacters(val charactersLimit: Long) : InstitutionValidationResult()
    object Blank : InstitutionValidationResult()
}
