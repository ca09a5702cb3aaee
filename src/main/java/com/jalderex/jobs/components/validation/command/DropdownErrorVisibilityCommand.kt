/*
 * Shows a validation result on a dropdown and a separate error view. AcceptedResult.Accepted marks
 * the dropdown error with the stored message resource and shows the view. Any other result clears
 * that error and sets the view to GONE, which also frees its layout space.
 */
package com.jalderex.jobs.components.validation.command

import android.view.View
import com.jalderex.jobs.components.ui.dropdown.DropdownConstraintLayout
import com.jalderex.jobs.components.validation.validator.AcceptedResult
import com.jalderex.jobs.components.validation.validator.ValidationResult

class DropdownErrorVisibilityCommand(
    private val dropdown: DropdownConstraintLayout,
    private val errorMessageResId: Int,
    private val errorView: View
) : ValidationCommand {

    override fun apply(validationResult: ValidationResult) {
        if (validationResult == AcceptedResult.Accepted) {
            dropdown.markError(errorMessageResId)
        } else {
            dropdown.clearError(errorMessageResId)
        }
        // The error view is visible only while the dropdown error is marked above.
        errorView.visibility = if (validationResult == AcceptedResult.Accepted) View.VISIBLE else View.GONE
    }
}
