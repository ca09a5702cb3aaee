/*
 * Root of all results; CompositeRuleValidator treats anything other than Valid as a failure.
 */
package com.jalderex.jobs.components.validation.validator

sealed class ValidationResult {
    object Valid : ValidationResult()
    object NotValidated : ValidationResult()
}
