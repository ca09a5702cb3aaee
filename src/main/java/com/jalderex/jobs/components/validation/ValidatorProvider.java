/*
 * Validates a string input and returns its ValidationResult directly.
 */
package com.jalderex.jobs.components.validation;

import com.jalderex.jobs.components.validation.validator.ValidationResult;

public interface ValidatorProvider {
    ValidationResult validate(String input);
}
