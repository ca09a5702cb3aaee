/*
 * Required-field check in which validateRequired only delegates to checkRequired.
 */
package com.jalderex.jobs.components.validation.validator;

import kotlin.text.StringsKt;

public final class RequiredValidatorKt {
    public static final ValidationResult validateRequired(String input) {
        return checkRequired(input);
    }

    public static final ValidationResult checkRequired(String input) {
        // Non-blank input gives Valid; null, empty or whitespace-only input gives
        // AcceptedResult.Accepted instead.
        if (!(input == null || StringsKt.isBlank(input))) {
            return ValidationResult.Valid.INSTANCE;
        }
        return AcceptedResult.Accepted.INSTANCE;
    }
}
