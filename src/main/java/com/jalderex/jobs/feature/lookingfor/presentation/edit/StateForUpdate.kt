package com.jalderex.jobs.feature.lookingfor.presentation.edit

import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod

/**
 * Every field is nullable or defaulted, so an instance can be built with only the fields a caller
 * sets.
 */
data class StateForUpdate(
    var desiredJobTitle: SimpleTextFieldValue? = null,
    var desiredLocations: List<EditWorkLocation>? = null,
    var salaryType: SalaryPeriod ? = null,
    var desiredSalary: SimpleTextFieldValue? = null,
    var suggestions: List<String>? = null,
    var locationValidation: List<String>? = null,
    var excludeValidation: Boolean = false,
    var loadingState: LookingForViewModel.LoadingState? = null,
)
