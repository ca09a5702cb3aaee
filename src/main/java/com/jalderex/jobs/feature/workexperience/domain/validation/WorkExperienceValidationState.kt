/*
 * Wraps the per-field results with an overall verdict; Valid and Invalid both expose
 * inputValidation, so callers read it without checking the subtype.
 */
package com.jalderex.jobs.feature.workexperience.domain.validation

sealed class WorkExperienceValidationState {
    abstract val inputValidation: EditWorkExperienceValidationResult

    data class Valid(
        override val inputValidation: EditWorkExperienceValidationResult,
    ) : WorkExperienceValidationState()

    data class Invalid(
        override val inputValidation: EditWorkExperienceValidationResult,
    ) : WorkExperienceValidationState()
}
