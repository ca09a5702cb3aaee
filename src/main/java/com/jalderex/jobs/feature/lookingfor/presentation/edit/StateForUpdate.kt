/*
 * Holds the editable values of the looking-for edit screen: job title, work locations, salary
 * period and amount, suggestions, location validation results and loading state, all mutable and
 * all optional.
 */
package com.jalderex.jobs.feature.lookingfor.presentation.edit

import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.validation.location.ValidatedLocation
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.inlinesearch.search.Suggestion

/**
 * Every field defaults to null (excludeValidation to false), so callers can build one with only
 * the fields they name.
 */
data class StateForUpdate(
    var desiredJobTitle: SimpleTextFieldValue? = null,
    var desiredLocations: List<EditWorkLocation>? = null,
    var salaryType: SalaryPeriod ? = null,
    var desiredSalary: SimpleTextFieldValue? = null,
    var suggestions: List<Suggestion>? = null,
    var locationValidation: List<ValidatedLocation>? = null,
    var excludeValidation: Boolean = false,
    var loadingState: LookingForViewModel.LoadingState? = null,
)
