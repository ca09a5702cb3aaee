/*
 * Checks the input against config.pattern and gives PatternMismatch on null input or on any failed
 * match.
 */
package com.jalderex.jobs.components.validation.validator

import com.jalderex.jobs.components.validation.ValidatorProvider
import com.jalderex.jobs.components.validation.config.PatternConfig

class RegexValidator(
    private val config: PatternConfig
) : ValidatorProvider {

    override fun validate(input: String?): ValidationResult = when {
        // Regex.matches needs the whole input to match, so with pattern "[0-9]+" the input "12a"
        // fails. The pattern is compiled again on every call.
        input != null && Regex(config.pattern).matches(input) -> ValidationResult.Valid
        else -> PatternMismatchResult.PatternMismatch
    }
}
