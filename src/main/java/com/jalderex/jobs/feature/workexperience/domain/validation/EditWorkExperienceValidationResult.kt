/*
 * Holds one Validation per edit-form field plus endDateValidation for the start/end ordering.
 * Every field defaults to Validation.factory.empty(), so a fresh instance is the starting state
 * the input validator uses and returns to on reset.
 */
package com.jalderex.jobs.feature.workexperience.domain.validation

import com.jalderex.jobs.components.validation.Validation

data class EditWorkExperienceValidationResult(
    val jobTitleValidation: Validation = Validation.factory.empty(),
    val companyValidation: Validation = Validation.factory.empty(),
    val startMonthValidation: Validation = Validation.factory.empty(),
    val startYearValidation: Validation = Validation.factory.empty(),
    val endMonthValidation: Validation = Validation.factory.empty(),
    val endYearValidation: Validation = Validation.factory.empty(),
    val endDateValidation: Validation = Validation.factory.empty(),
)
