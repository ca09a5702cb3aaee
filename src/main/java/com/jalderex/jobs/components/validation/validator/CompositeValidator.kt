/*
 * Runs each ValidationProvider lazily in list order and returns the first Validation whose isValid
 * is false, skipping the rest. When the list is empty or every entry is valid, the result comes
 * from Validation.factory.empty() instead.
 */
package com.jalderex.jobs.components.validation.validator

import com.jalderex.jobs.components.validation.Validation
import com.jalderex.jobs.components.validation.ValidationProvider

class CompositeValidator(
    private val validators: List<ValidationProvider>
) : ValidationProvider {
    override fun validate(input: String?): Validation =
        validators
            .asSequence()
            .map { it.validate(input) }
            .firstOrNull { !it.isValid } ?: Validation.factory.empty()
}
