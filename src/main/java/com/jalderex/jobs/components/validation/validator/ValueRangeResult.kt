/*
 * Range failures: the below and above cases carry the configured bound, and NotNumeric carries
 * nothing.
 */
package com.jalderex.jobs.components.validation.validator

sealed class ValueRangeResult : ValidationResult() {
    data class LessThanAllowed(val minAllowedValue: Double) : ValueRangeResult()
    data class HigherThanAllowed(val maxAllowedValue: Double) : ValueRangeResult()
    object NotNumeric : ValueRangeResult()

}
