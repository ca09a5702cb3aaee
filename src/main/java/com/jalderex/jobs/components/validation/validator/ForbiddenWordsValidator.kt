/*
 * Rejects input that, once trimmed, matches any entry in config.forbiddenInput.excluded. An empty
 * list, or null input, gives Valid.
 */
package com.jalderex.jobs.components.validation.validator

import com.jalderex.jobs.components.validation.ValidatorProvider
import com.jalderex.jobs.components.validation.config.ForbiddenInputConfig

class ForbiddenWordsValidator(
    private val config: ForbiddenInputConfig
) : ValidatorProvider {

    override fun validate(input: String?): ValidationResult {
        val wordsList = config.forbiddenInput.excluded
        for (item in wordsList) {
            // This is a whole-string match that ignores case, not a substring search: " Spam "
            // matches "spam", while "spammy" does not. Only the input is trimmed, not the list
            // entries.
            if (input?.trim()?.equals(item, true) == true) {
                return ForbiddenWordResult.ForbiddenWordFound
            }
        }
        return ValidationResult.Valid
    }
}
