/*
 * Failure that DateOrderValidator returns when the second date comes before the first.
 */
package com.jalderex.jobs.components.validation.validator

sealed class DateOrderResult : ValidationResult() {
    object SecondDateBeforeFirst : DateOrderResult()
}
