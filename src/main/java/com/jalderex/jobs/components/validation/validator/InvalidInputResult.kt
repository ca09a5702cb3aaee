/*
 * Result type with a single failure case, InvalidInput, that carries no data.
 */
package com.jalderex.jobs.components.validation.validator

sealed class InvalidInputResult : ValidationResult() {
    object InvalidInput : InvalidInputResult()
}
