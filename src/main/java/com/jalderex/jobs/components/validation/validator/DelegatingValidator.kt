/*
 * Applies validateMaxLength with config.charactersLimit and returns its raw ValidationResult
 * unwrapped, so it can sit inside CompositeRuleValidator.
 */
package com.jalderex.jobs.components.validation.validator

import com.jalderex.jobs.components.validation.ValidatorProvider
import com.jalderex.jobs.components.validation.config.TimeoutConfig

class DelegatingValidator(
    private val config: TimeoutConfig
) : ValidatorProvider {

    override fun validate(input: String?): ValidationResult = MaxLengthValidatorKt.validateMaxLength(input, config.charactersLimit)

}
