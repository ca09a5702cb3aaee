/*
 * Contract for a handler that runs ValidationCommands and exposes isValid; the companion's factory
 * is the ValidationFactory object itself, whose empty() gives each caller its own new handler.
 */
package com.jalderex.jobs.components.validation

import com.jalderex.jobs.components.validation.command.ValidationCommand
import com.jalderex.jobs.components.validation.validator.ValidationResult

interface Validation {
    val isValid: Boolean

    fun execute(command: ValidationCommand)

    /**
     * Builds a new handler seeded with ValidationResult.Valid.
     */
    object ValidationFactory {
        fun empty(): Validation = InputValidationResultHandlerImpl(ValidationResult.Valid)
    }

    companion object {
        /**
         * Single shared factory instance.
         */
        val factory: ValidationFactory = ValidationFactory
    }
}
