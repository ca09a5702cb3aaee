/*
 * Wraps one validation result: isValid is true only when it equals ValidationResult.Valid, and
 * execute passes that same result to the given command.
 */
package com.jalderex.jobs.components.validation

import com.jalderex.jobs.components.validation.command.ValidationCommand
import com.jalderex.jobs.components.validation.validator.ValidationResult

data class InputValidationResultHandlerImpl(val inputValidationResult: ValidationResult) : Validation {

    override val isValid: Boolean
        get() = inputValidationResult == ValidationResult.Valid

    override fun execute(command: ValidationCommand) = command.apply(inputValidationResult)
}
