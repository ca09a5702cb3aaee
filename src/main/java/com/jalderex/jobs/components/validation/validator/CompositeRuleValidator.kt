/*
 * Runs each validator on the same input in list order and returns the first result that is not
 * Valid. Because the sequence is lazy, later validators are not called once one fails. An empty
 * list, or all passing, gives Valid.
 */
package com.jalderex.jobs.components.validation.validator

import com.jalderex.jobs.components.validation.ValidatorProvider

class CompositeRuleValidator(
    private val validators: List<ValidatorProvider>
) : ValidatorProvider {

    override fun validate(input: String?): ValidationResult = validators
        .asSequence()
        .map { it.validate(input) }
        .firstOrNull { it !is ValidationResult.Valid } ?: ValidationResult.Valid

}
