package com.jalderex.jobs.components.validation.validator;

import kotlin.text.StringsKt;

public final class RequiredValidatorKt {
    public static final ValidationResult validateRequired(String $this$validateRequired) {
        return checkRequired($this$validateRequired);
    }

    public static final ValidationResult checkRequired(String $this$checkRequired) {
        // Null, empty and whitespace-only strings give Accepted. Any other text gives Valid.
        if (!($this$checkRequired == null || StringsKt.isBlank($this$checkRequired))) {
            return ValidationResult.Valid.INSTANCE;
        }
        return AcceptedResult.Accepted.INSTANCE;
    }
}
