/*
 * Validates a job title and a salary string, and keeps the last inputs and results so each call
 * only re-runs validators for fields that changed or when checkAll is set.
 * validateJobTitleAndSalary compares the new inputs with the stored ones and reuses the stored
 * result for unchanged fields. It then overwrites the stored inputs and result. Salary goes
 * through validateSalary, which picks the annual or hourly validator by SalaryPeriod. A change of
 * period alone also forces the salary to be validated again.
 */
package com.jalderex.jobs.feature.lookingfor.domain.validation

import com.jalderex.jobs.components.validation.ValidatorProvider
import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod

class LookingForValidator(
    private val jobTitleValidator: ValidatorProvider,
    private var annualSalaryValidator: ValidatorProvider,
    private var hourlySalaryValidator: ValidatorProvider,
) : JobTitleSalaryValidator {

    /**
     * These start empty and Annually, so a first call whose title and salary equal "" under
     * Annually, with checkAll false, returns the default Valid results without running any
     * validator.
     */
    private var desiredJobTitle: String = ""
    private var desiredSalary: String = ""
    private var salaryType: SalaryPeriod = SalaryPeriod.Annually
    private var result = EditLookingForValidationResult()

    override fun validateJobTitleAndSalary(
        desiredJobTitle: String,
        salaryType: SalaryPeriod,
        desiredSalary: String,
        checkAll: Boolean,
    ): EditLookingForValidationResult {
        val jobTitleResult = if (shouldValidate(
                checkAll,
                desiredJobTitle, this.desiredJobTitle
            )
        ) {
            jobTitleValidator.validate(desiredJobTitle)
        } else {
            result.desiredJobTitle
        }

        val salaryResult = if (salaryType == this.salaryType &&
            !shouldValidate(
                checkAll,
                desiredSalary, this.desiredSalary
            )
        ) {
            result.desiredSalary
        } else {
            validateSalary(salaryType, desiredSalary)
        }

        this.desiredJobTitle = desiredJobTitle
        this.desiredSalary = desiredSalary
        this.salaryType = salaryType

        result = EditLookingForValidationResult(
            desiredJobTitle = jobTitleResult,
            desiredSalary = salaryResult,
        )
        return result
    }

    override fun validateSalary(salaryType: SalaryPeriod, desiredSalary: String): ValidationResult {
        return when (salaryType) {
            SalaryPeriod.Annually -> annualSalaryValidator.validate(desiredSalary)
            SalaryPeriod.Hourly -> hourlySalaryValidator.validate(desiredSalary)
        }
    }

    private fun shouldValidate(
        checkAll: Boolean,
        desiredJobTitate: String,
        desiredJobTitle: String,
    ) = (checkAll || desiredJobTitate != desiredJobTitle)
}
