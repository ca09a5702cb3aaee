/*
 * Decides whether a work-experience entry with an end date is complete. It follows the same path
 * as the basic validator, but it also requires a non-blank end month and year and passing
 * end-month, end-year and end-date checks. The input validator's result is wrapped in Valid or
 * Invalid unchanged.
 */
package com.jalderex.jobs.feature.workexperience.domain.validation

import com.jalderex.jobs.feature.workexperience.domain.model.EditWorkExperienceDomainModel

class FullWorkExperienceValidator(
    private val editWorkExperienceInputValidator: EditWorkExperienceInputValidator
) : FieldValidator {
    override fun validate(editWorkExperienceDomainModel: EditWorkExperienceDomainModel, displayErrors: Boolean): WorkExperienceValidationState {
        val result = editWorkExperienceInputValidator.validate(editWorkExperienceDomainModel, displayErrors)
        return when {
            hasAllRequiredFields(editWorkExperienceDomainModel) && allChecksPassed(result) -> WorkExperienceValidationState.Valid(result)
            else -> WorkExperienceValidationState.Invalid(result)
        }
    }

    override fun reset() {
        editWorkExperienceInputValidator.reset()
    }

    private fun allChecksPassed(result: EditWorkExperienceValidationResult) =
        with(result) {
            jobTitleValidation.isValid &&
                companyValidation.isValid &&
                startMonthValidation.isValid &&
                startYearValidation.isValid &&
                endMonthValidation.isValid &&
                endYearValidation.isValid &&
                endDateValidation.isValid
        }

    /**
     * Six fields must be non-blank. endDateValidation has no matching model field, so it is
     * enforced only through allChecksPassed.
     */
    private fun hasAllRequiredFields(model: EditWorkExperienceDomainModel) =
        with(model) {
            !jobTitle.isNullOrBlank() &&
                !companyName.isNullOrBlank() &&
                !startMonth.isNullOrBlank() &&
                !startYear.isNullOrBlank() &&
                !endMonth.isNullOrBlank() &&
                !endYear.isNullOrBlank()
        }
}
