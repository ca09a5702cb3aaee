/*
 * Result type with a single failure case, EmptyValue, that carries no data.
 */
package com.jalderex.jobs.components.validation.validator

sealed class EmptyCheckResult : ValidationResult() { object EmptyValue : EmptyCheckResult() }
