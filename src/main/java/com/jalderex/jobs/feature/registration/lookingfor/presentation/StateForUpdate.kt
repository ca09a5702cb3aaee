/*
 * Bundles nullable, mutable values for form text fields, a salary period, a validation result, two
 * flags and a view-model UI event into one data class.
 */
package com.jalderex.jobs.feature.registration.lookingfor.presentation

import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.registration.lookingfor.domain.validation.LookingForValidationResult
import com.jalderex.jobs.feature.registration.lookingfor.presentation.LookingForViewModel.UiEvent

/**
 * Every property defaults to null, so callers can build an instance with named arguments for only
 * some fields and leave the rest null.
 */
data class StateForUpdate(
    var desiredJobTitle: SimpleTextFieldValue? = null,
    var desiredLocation: SimpleTextFieldValue? = null,
    var salaryType: SalaryPeriod? = null,
    var desiredSalary: SimpleTextFieldValue? = null,
    var validation: LookingForValidationResult? = null,
    var isMarketingOptedOut: Boolean? = null,
    var isLoading: Boolean? = null,
    var event: UiEvent? = null
)
