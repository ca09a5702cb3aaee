/*
 * Validates the looking-for form by running the job title and salary check on every call, and
 * combines it with a location check into one result. The location check runs again only when
 * forced or when the location text changed. Because the validator keeps state between calls, each
 * result depends on the earlier calls made on the same instance.
 */
package com.jalderex.jobs.feature.registration.lookingfor.domain.validation

import com.jalderex.jobs.components.validation.ValidatorProvider
import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.lookingfor.domain.validation.JobTitleSalaryValidator

class LookingForValidator2(
    private val editLookingForValidation: JobTitleSalaryValidator,
    private val locationValidator: ValidatorProvider
) : LookingForValidator {

    private var lastDesiredLocation = ""
    /**
     * Starts as Valid, so until a location is first checked the combined result does not fail on
     * location.
     */
    private var locationResult: ValidationResult = ValidationResult.Valid

    override fun validate(
        desiredJobTitle: String,
        salaryType: SalaryPeriod,
        desiredSalary: String,
        desiredLocation: String,
        forceValidation: Boolean
    ): WhatAreYouLookingForValidationResult {
        val editLookingFor = editLookingForValidation.validateJobTitleAndSalary(
            desiredJobTitle,
            salaryType,
            desiredSalary,
            forceValidation
        )

        locationResult = if (shouldValidateLocation(forceValidation, desiredLocation)) {
            locationValidator.validate(desiredLocation)
        } else {
            locationResult
        }

        // Recorded after the check. For example, a call with "Leeds" after "London" validates
        // again, and a repeat "Leeds" reuses the stored result.
        lastDesiredLocation = desiredLocation

        return WhatAreYouLookingForValidationResult(editLookingFor, locationResult)
    }

    // The location is re-validated only when forced or when it changed since the last call.
    private fun shouldValidateLocation(forceValidation: Boolean, desiredLocation: String) =
        forceValidation || desiredLocation != lastDesiredLocation
}
