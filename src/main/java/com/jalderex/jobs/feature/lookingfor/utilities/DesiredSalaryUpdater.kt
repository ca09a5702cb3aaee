package com.jalderex.jobs.feature.lookingfor.utilities

import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue

internal object DesiredSalaryUpdater {
    fun updateDesiredSalary(
        newDesiredSalary: SimpleTextFieldValue,
        currentDesiredSalary: SimpleTextFieldValue
    ): SimpleTextFieldValue {
        return try {
            // Blank text counts as 0.0, so clearing the field is accepted. Text like "12a" throws
            // and keeps the current value.
            val desiredSalaryDouble = if (newDesiredSalary.text.isBlank()) 0.0 else newDesiredSalary.text.toDouble()
            // Negative values such as "-5" are rejected.
            if (desiredSalaryDouble >= 0) {
                newDesiredSalary
            } else {
                currentDesiredSalary
            }
        } catch (_: NumberFormatException) {
            currentDesiredSalary
        }
    }
}

/**
 * The salary field's accepted text: the new text when it is blank or a non-negative number,
 * otherwise the current text.
 */
internal fun filterSalaryInput(
    newDesiredSalary: SimpleTextFieldValue,
    currentDesiredSalary: SimpleTextFieldValue
): SimpleTextFieldValue = DesiredSalaryUpdater.updateDesiredSalary(newDesiredSalary, currentDesiredSalary)
