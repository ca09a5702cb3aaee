/*
 * Action applied to a ValidationResult; its effect depends on the implementation.
 */
package com.jalderex.jobs.components.validation.command;

import com.jalderex.jobs.components.validation.validator.ValidationResult;

public interface ValidationCommand {
    void apply(ValidationResult validationResult);
}
