/*
 * Result of grade description validation: Empty, or TooManyCharacters carrying the configured
 * limit.
 */
package com.jalderex.jobs.feature.education.domain.usecase.validation

sealed class GradeDescriptionValidationResult {
    object Empty : GradeDescriptionValidationResult()
    data class TooManyCharacters(val charactersLimit: Long) : GradeDescriptionValidationResult()
}
