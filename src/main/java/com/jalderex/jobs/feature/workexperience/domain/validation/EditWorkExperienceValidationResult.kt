package com.jalderex.jobs.feature.workexperience.domain.validation

import com.jalderex.jobs.components.validation.Validation

/**
 * Every field defaults to valid, so a fresh result shows no errors before any validation runs.
 */
data class EditWorkExperienceValidationResult(
    val jobTitleValidation: Validation = Validation.factory.isValid(),
    val companyValidation: Validation = Validation.factory.isValid(),
    val startMonthValidation: Validation = Validation.factory.isValid(),
    val startYearValidation: Validation = Validation.factory.isValid(),
    val endMonthValidation: Validation = Validation.factory.isValid(),
    val endYearValidation: Validation = Validation.factory.isValid(),
    val endDateValidation: Validation = Validation.factory.isValid(),
)
