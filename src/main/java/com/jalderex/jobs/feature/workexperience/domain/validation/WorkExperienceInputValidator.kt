/*
 * Validates edit-form input across calls, remembering the last input and the last result so that
 * unchanged fields keep their earlier Validation. Each validate call checks the six text and date
 * fields through their ValidationProviders. It then re-runs the DateRangeValidator on the parsed
 * start and end dates only under the conditions below, and finally stores the new input and
 * result. reset clears both stored values, going back to the default
 * EditWorkExperienceValidationResult.
 */
package com.jalderex.jobs.feature.workexperience.domain.validation

import com.jalderex.jobs.components.validation.Validation
import com.jalderex.jobs.components.validation.ValidationProvider
import com.jalderex.jobs.components.validation.validator.DateRangeValidator
import com.jalderex.jobs.feature.workexperience.domain.model.EditWorkExperienceDomainModel
import com.jalderex.jobs.utils.extensions.parseYearMonth

class WorkExperienceInputValidator(
    private val jobTitleValidator: ValidationProvider,
    private val companyValidator: ValidationProvider,
    private val startMonthValidator: ValidationProvider,
    private val startYearValidator: ValidationProvider,
    private val endMonthValidator: ValidationProvider,
    private val endYearValidator: ValidationProvider,
    private val dateOrderingValidation: DateRangeValidator,
) : EditWorkExperienceInputValidator {
    /**
     * Input from the previous validate call; null before the first call and after reset, so every
     * field is then compared against null.
     */
    private var previousWorkExperience: EditWorkExperienceDomainModel? = null
    /**
     * Result of the previous call, reused for fields that did not change.
     */
    private var validation: EditWorkExperienceValidationResult = EditWorkExperienceValidationResult()

    override fun reset() {
        previousWorkExperience = null
        validation = EditWorkExperienceValidationResult()
    }

    override fun validate(
        newWorkExperience: EditWorkExperienceDomainModel,
        forceValidation: Boolean,
    ): EditWorkExperienceValidationResult {
        // Example: on the first call with jobTitle null and no forcing, null equals the null
        // previous value, so the default empty Validation is kept and the validator is not run.
        val currentJobTitleValidation = validateField(newWorkExperience.jobTitle, previousWorkExperience?.jobTitle, jobTitleValidator, validation.jobTitleValidation, forceValidation)
        val currentCompanyValidation = validateField(newWorkExperience.companyName, previousWorkExperience?.companyName, companyValidator, validation.companyValidation, forceValidation)

        val currentStartMonthValidation = validateField(newWorkExperience.startMonth, previousWorkExperience?.startMonth, startMonthValidator, validation.startMonthValidation, forceValidation)
        val currentStartYearValidation = validateField(newWorkExperience.startYear, previousWorkExperience?.startYear, startYearValidator, validation.startYearValidation, forceValidation)
        val currentEndMonthValidation = validateField(newWorkExperience.endMonth, previousWorkExperience?.endMonth, endMonthValidator, validation.endMonthValidation, forceValidation)
        val currentEndYearValidation = validateField(newWorkExperience.endYear, previousWorkExperience?.endYear, endYearValidator, validation.endYearValidation, forceValidation)

        // The date ordering is only re-checked when a date field changed and all date fields are filled and valid.
        val currentEndDateValidation = if (
            hasChanged(newWorkExperience, previousWorkExperience) &&
            hasRequiredFields(newWorkExperience) &&
            listOf(
                currentStartMonthValidation,
                currentStartYearValidation,
                currentEndMonthValidation,
                currentEndYearValidation,
            ).all { it.isValid }
        ) {
            // The non-null assertions rely on hasRequiredFields having confirmed that all four
            // values are non-blank; the argument order is year, then month.
            val startDate = parseYearMonth(newWorkExperience.startYear!!, newWorkExperience.startMonth!!)
            val endDate = parseYearMonth(newWorkExperience.endYear!!, newWorkExperience.endMonth!!)

            // If either date fails to parse, the earlier ordering result is kept.
            if (startDate != null && endDate != null) {
                dateOrderingValidation.validate(startDate, endDate)
            } else {
                validation.endDateValidation
            }
        } else {
            // forceValidation does not affect this check: with unchanged dates, the ordering
            // result from the previous call is returned again.
            validation.endDateValidation
        }

        return EditWorkExperienceValidationResult(
            jobTitleValidation = currentJobTitleValidation,
            companyValidation = currentCompanyValidation,
            startMonthValidation = currentStartMonthValidation,
            startYearValidation = currentStartYearValidation,
            endMonthValidation = currentEndMonthValidation,
            endYearValidation = currentEndYearValidation,
            endDateValidation = currentEndDateValidation,
        ).also {
            // Stored after the result is built so that the next call compares against this input;
            // the same instance is both returned and kept.
            previousWorkExperience = newWorkExperience
            validation = it
        }
    }

    private fun hasRequiredFields(workExperience: EditWorkExperienceDomainModel) = !workExperience.startMonth.isNullOrBlank() &&
        !workExperience.startYear.isNullOrBlank() &&
        !workExperience.endMonth.isNullOrBlank() &&
        !workExperience.endYear.isNullOrBlank()

    /**
     * With no previous input, any non-null date field counts as a change.
     */
    private fun hasChanged(
        workExperience: EditWorkExperienceDomainModel,
        previousWorkExperience: EditWorkExperienceDomainModel?,
    ) = workExperience.startMonth != previousWorkExperience?.startMonth ||
        workExperience.startYear != previousWorkExperience?.startYear ||
        workExperience.endMonth != previousWorkExperience?.endMonth ||
        workExperience.endYear != previousWorkExperience?.endYear

    // Re-validates only when the value changed or validation is forced, otherwise keeps the current result.
    private fun validateField(
        value: String?,
        previousValue: String?,
        validator: ValidationProvider,
        currentValidation: Validation,
        forceValidation: Boolean,
    ) = when {
        // Plain inequality on strings, so differences in whitespace or letter case also trigger
        // re-validation.
        value != previousValue || forceValidation -> validator.validate(value)
        else -> currentValidation
    }
}
