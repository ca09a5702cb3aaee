/*
 * Decides whether a work-experience entry with no end date is complete. It runs the shared input
 * validator on the model, then reports Valid only when the four start fields are non-blank and
 * their checks pass. Otherwise it reports Invalid, and either state carries the same result.
 */
package com.jalderex.jobs.feature.workexperience.domain.validation

import com.jalderex.jobs.feature.workexperience.domain.model.EditWorkExperienceDomainModel

class BasicWorkExperienceValidator(
    private val editWorkExperienceInputValidator: EditWorkExperienceInputValidator
) : FieldValidator {
    override fun validate(editWorkExperienceDomainModel: EditWorkExperienceDomainModel, displayErrors: Boolean): WorkExperienceValidationState {
        val result = editWorkExperienceInputValidator.validate(editWorkExperienceDomainModel, displayErrors)
        return when {
            // Blank required fields make the state Invalid even when every check in the result
            // passes. End-month, end-year and end-date checks are ignored here.
            hasRequiredFields(editWorkExperienceDomainModel) && allChecksPassed(result) -> WorkExperienceValidationState.Valid(result)
            else -> WorkExperienceValidationState.Invalid(result)
        }
    }

    /**
     * Reset only forwards to the shared input validator; this class holds no state of its own.
     */
    override fun reset() {
        editWorkExperienceInputValidator.reset()
    }

    fun allChecksPassed(result: EditWorkExperienceValidationResult) =
        with(result) {
            jobTitleValidation.isValid &&
            companyValidation.isValid &&
            startMonthValidation.isValid &&
            startYearValidation.isValid
        }

    fun hasRequiredFields(model: EditWorkExperienceDomainModel) =
        with(model) {
            !jobTitle.isNullOrBlank() &&
            !companyName.isNullOrBlank() &&
            !startMonth.isNullOrBlank() &&
            !startYear.isNullOrBlank()
        }
}
