package com.jalderex.jobs.components.validation;

import com.jalderex.jobs.components.validation.command.ValidationCommand;
import com.jalderex.jobs.components.validation.validator.ValidationResult;

public interface Validation {
    /**
     * Single shared factory instance.
     */
    public static final ValidationFactory factory = ValidationFactory.INSTANCE;

    public static final class ValidationFactory {
        public static final ValidationFactory INSTANCE = new ValidationFactory();

        public final Validation create() {
            // Each call builds a new handler seeded with ValidationResult.Valid.
            return new InputValidationResultHandlerImpl(ValidationResult.Valid.INSTANCE);
        }
    }

    void execute(ValidationCommand validationCommand);

    boolean isValid();
}
