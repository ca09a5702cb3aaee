/*
 * Validates a pair of start and end dates, returning a Validation for the range.
 */
package com.jalderex.jobs.components.validation.validator;

import com.jalderex.jobs.components.validation.Validation;

import java.util.Date;

public interface DateRangeValidator {
    Validation validate(Date startDate, Date endDate);
}
