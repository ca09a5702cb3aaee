/*
 * Runs the required-field check on the input and wraps the resulting ValidationResult in an
 * InputValidationResultHandlerImpl, which is returned as the Validation.
 */
package com.jalderex.jobs.components.validation.validator;

import com.jalderex.jobs.components.validation.InputValidationResultHandlerImpl;
import com.jalderex.jobs.components.validation.Validation;
import com.jalderex.jobs.components.validation.ValidationProvider;

public final class ValidationProviderImpl implements ValidationProvider {
    @Override
    public Validation validate(String input) {
        return new InputValidationResultHandlerImpl(RequiredValidatorKt.validateRequired(input));
    }
}
