package com.jalderex.jobs.feature.lookingfor.domain.validation

import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod

interface JobTitleSalaryValidator {

    /**
     * With checkAll false (the default), an unchanged field keeps its last result.
     */
    fun validateJobTitleAndSalary(
        desiredJobTitle: String,
        salaryType: SalaryPeriod,
        desiredSalary: String,
        checkAll: Boolean = false,
    ): EditLookingForValidationResult

    fun validateSalary(salaryType: SalaryPeriod, desiredSalary: String): ValidationResult
}
