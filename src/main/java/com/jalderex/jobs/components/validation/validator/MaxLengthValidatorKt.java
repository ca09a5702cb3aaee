/*
 * Length check that flags non-blank input longer than a limit; validateMaxLength only delegates to
 * checkMaxLength.
 */
package com.jalderex.jobs.components.validation.validator;

import kotlin.text.StringsKt;

public final class MaxLengthValidatorKt {
    public static final ValidationResult validateMaxLength(String input, long maxLength) {
        return checkMaxLength(input, maxLength);
    }

    public static final ValidationResult checkMaxLength(String input, long maxLength) {
        // Null or blank input always passes, e.g. a 12-character string with maxLength 10 yields
        // TooManyCharacters(10).
        if (!(input == null || StringsKt.isBlank(input)) && input.length() > maxLength) {
            return new TooManyCharactersResult.TooManyCharacters(maxLength);
        }
        return ValidationResult.Valid.INSTANCE;
    }
}
