/*
 * Turns a validation result into the error text of a TextInputLayout, loading strings from the
 * layout's own context. AcceptedResult.Accepted shows a fixed message, TooManyCharacters fills the
 * format resource with its limit, and any other result clears the error.
 */
package com.jalderex.jobs.components.validation.command

import com.google.android.material.textfield.TextInputLayout
import com.jalderex.jobs.components.validation.validator.AcceptedResult
import com.jalderex.jobs.components.validation.validator.TooManyCharactersResult
import com.jalderex.jobs.components.validation.validator.ValidationResult

class TextInputErrorCommand(
    private val inputLayout: TextInputLayout,
    private val errorMessageResId: Int,
    private val errorFormatResId: Int
) : ValidationCommand {

    override fun apply(validationResult: ValidationResult) {
        val context = inputLayout.context
        // Example: with a format string "Max %d characters" and a limit of 50, the error reads
        // "Max 50 characters".
        val errorMessage: String? = when (validationResult) {
            AcceptedResult.Accepted -> context.getString(errorMessageResId)
            is TooManyCharactersResult.TooManyCharacters -> context.getString(
                errorFormatResId,
                validationResult.charactersLimit
            )
            else -> {
                // Error display is switched off before the error is set to null below.
                inputLayout.isErrorEnabled = false
                null
            }
        }
        inputLayout.error = errorMessage
    }
}
