/*
 * Applies a date-range validation result to the end-date part of the form, updating the end month
 * and end year dropdowns, their error views and the date-ordering error view.
 */
package com.jalderex.jobs.feature.workexperience.domain.validation

import android.view.View
import com.jalderex.jobs.components.ui.dropdown.DropdownConstraintLayout
import com.jalderex.jobs.components.validation.Validation
import com.jalderex.jobs.components.validation.command.DropdownErrorVisibilityCommand
import com.jalderex.jobs.components.validation.command.ValidationCommand
import com.jalderex.jobs.components.validation.validator.ValidationResult

class EndDateErrorCommand(
    private val dropdown: DropdownConstraintLayout,
    private val endMonthDropdownId: Int,
    private val endMonthErrorView: View,
    private val endYearDropdownId: Int,
    private val endYearErrorView: View,
    private val dateOrderingErrorView: View,
    private val endMonthValidation: Validation,
    private val endYearValidation: Validation,
) : ValidationCommand {
    override fun apply(validationResult: ValidationResult) {
        val isNotValidated = validationResult == ValidationResult.NotValidated
        // For NotValidated, both per-field error views are hidden and the stored field validations
        // are not consulted.
        if (isNotValidated) {
            dropdown.markError(endMonthDropdownId)
            dropdown.markError(endYearDropdownId)
            endMonthErrorView.visibility = View.GONE
            endYearErrorView.visibility = View.GONE
        } else {
            // Otherwise each end field's own stored Validation decides, through
            // DropdownErrorVisibilityCommand, how its dropdown and error view are shown.
            endMonthValidation.execute(DropdownErrorVisibilityCommand(dropdown, endMonthDropdownId, endMonthErrorView))
            endYearValidation.execute(DropdownErrorVisibilityCommand(dropdown, endYearDropdownId, endYearErrorView))
        }

        // Runs in both branches: any result other than Valid makes the ordering message visible.
        dateOrderingErrorView.visibility = if (validationResult !is ValidationResult.Valid) View.VISIBLE else View.GONE
    }
}
