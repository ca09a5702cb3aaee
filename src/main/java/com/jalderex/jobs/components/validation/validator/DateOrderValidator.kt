/*
 * Checks that two dates are in order and wraps the outcome in InputValidationResultHandlerImpl to
 * return it as a Validation.
 */
package com.jalderex.jobs.components.validation.validator

import com.jalderex.jobs.components.validation.InputValidationResultHandlerImpl
import com.jalderex.jobs.components.validation.Validation
import java.util.Date

class DateOrderValidator : DateRangeValidator {

    override fun validate(
        firstDate: Date,
        secondDate: Date
    ): Validation {
        val validationResult = when {
            // The comparison uses Date.compareTo, so equal dates count as valid; for example, a
            // second date one millisecond earlier fails.
            secondDate < firstDate -> DateOrderResult.SecondDateBeforeFirst
            else -> ValidationResult.Valid
        }
        return InputValidationResultHandlerImpl(validationResult)
    }
}
