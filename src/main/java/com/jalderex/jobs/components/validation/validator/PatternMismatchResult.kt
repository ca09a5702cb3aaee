/*
 * Failure that RegexValidator returns when the input is null or does not fully match the pattern.
 */
package com.jalderex.jobs.components.validation.validator

sealed class PatternMismatchResult : ValidationResult() {
    object PatternMismatch : PatternMismatchResult()
}
