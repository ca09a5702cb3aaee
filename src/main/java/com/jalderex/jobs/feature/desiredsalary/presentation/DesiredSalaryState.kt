/*
 * Models the desired-salary screen as a sealed state: Initial carries no data, while Ready bundles
 * the bottom sheet, selected salary period, entered value, its validation result and submit state.
 */
package com.jalderex.jobs.feature.desiredsalary.presentation

import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.ui.bottomsheet.BottomSheetState
import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod

sealed class DesiredSalaryState() {
    object Initial: DesiredSalaryState()
    data class Ready(
        val bottomSheetState: BottomSheetState,
        val salaryTypeState: SalaryPeriod,
        val salaryValue: SimpleTextFieldValue,
        val salaryValidation: ValidationResult,
        val loadingModalState: SubmitState
    ): DesiredSalaryState()
}
