package com.jalderex.jobs.components.validation.validator

import com.jalderex.jobs.components.validation.InputValidationResultHandlerImpl
import com.jalderex.jobs.components.validation.Validation
import com.jalderex.jobs.components.validation.ValidationProvider
import com.jalderex.jobs.components.validation.config.TimeoutConfig

class ConfiguredValidator(
    private val config: TimeoutConfig
) : ValidationProvider {

    /**
     * The value of config.charactersLimit is passed as the limit to validateMaxLength. The raw
     * result is then wrapped as a Validation.
     */
    override fun validate(input: String?): Validation = MaxLengthValidatorKt.validateMaxLength(
        input, config.charactersLimit
    ).let(::InputValidationResultHandlerImpl)
}
