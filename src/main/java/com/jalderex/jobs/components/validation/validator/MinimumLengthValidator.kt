/*
 * Enforces a minimum character count taken from config.charactersLimit.
 */
package com.jalderex.jobs.components.validation.validator

import com.jalderex.jobs.components.validation.ValidatorProvider
import com.jalderex.jobs.components.validation.config.TimeoutConfig

class MinimumLengthValidator(
    private val config: TimeoutConfig
) : ValidatorProvider {

    override fun validate(input: String?): ValidationResult {
        val charactersLimit = config.charactersLimit
        return when {
            // Null or blank input passes here, so emptiness is left to other checks. The untrimmed
            // length is compared: with a limit of 3, "ab" gives TooLittleCharacters(3) and "abc"
            // is Valid.
            !input.isNullOrBlank() && input.length < charactersLimit -> TooLittleCharactersResult.TooLittleCharacters(charactersLimit = charactersLimit)
            else -> ValidationResult.Valid

        }
    }

}
