/*
 * Returns the required-field result directly: Valid for non-blank input, AcceptedResult.Accepted
 * for null or blank input.
 */
package com.jalderex.jobs.components.validation.validator;

import com.jalderex.jobs.components.validation.ValidatorProvider;

public final class ValidatorProviderImpl implements ValidatorProvider {
    @Override
    public ValidationResult validate(String input) {
        return RequiredValidatorKt.validateRequired(input);
    }
}
