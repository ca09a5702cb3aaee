package com.jalderex.jobs.components.validation.validator;

import kotlin.text.StringsKt;

public final class MaxLengthValidatorKt {
    public static final ValidationResult validateMaxLength(String $this$validateMaxLength, long maxLength) {
        return checkMaxLength($this$validateMaxLength, maxLength);
    }

    public static final ValidationResult checkMaxLength(String $this$checkMaxLength, long maxLength) {
        // Null or blank input always passes; otherwise a length over maxLength fails. Example: six
        // characters with max 5 gives TooManyCharacters(5).
        if (!($this$checkMaxLength == null || StringsKt.isBlank($this$checkMaxLength)) && $this$checkMaxLength.length() > maxLength) {
            return new TooManyCharactersResult.TooManyCharacters(maxLength);
        }
        return ValidationResult.Valid.INSTANCE;
    }
}
