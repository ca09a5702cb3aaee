/*
 * Holds the per-field validation results for job title and salary, each defaulting to Valid.
 */
package com.jalderex.jobs.feature.lookingfor.domain.validation

import com.jalderex.jobs.components.validation.validator.ValidationResult

data class EditLookingForValidationResult(
    val desiredJobTitle: ValidationResult = ValidationResult.Valid,
    val desiredSalary: ValidationResult = ValidationResult.Valid,
) {

    /**
     * Computed once at construction. It is true only when both fields are Valid, and copy()
     * recomputes it.
     */
    val isValid = desiredJobTitle == ValidationResult.Valid &&
            desiredSalary == ValidationResult.Valid
}
