/*
 * Bundles the title-and-salary and location outcomes into one result that is valid only when both
 * pass.
 */
package com.jalderex.jobs.feature.registration.lookingfor.domain.validation

import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.feature.lookingfor.domain.validation.EditLookingForValidationResult

data class WhatAreYouLookingForValidationResult(
    val editLookingFor: EditLookingForValidationResult = EditLookingForValidationResult(),
    val desiredLocation: ValidationResult = ValidationResult.Valid,
) {
    /**
     * Computed once at construction. Because it is declared in the body, it is left out of equals
     * and toString, and copy computes it again.
     */
    private val valid =
        editLookingFor.isValid && desiredLocation == ValidationResult.Valid

    fun isValid(): Boolean {
        return valid
    }
}

typealias LookingForValidationResult = WhatAreYouLookingForValidationResult
