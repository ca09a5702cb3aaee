package com.jalderex.jobs.feature.registration.lookingfor.domain.validation

import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod

interface LookingForValidator {
    /**
     * Only forceValidation has a default; the other four values are always passed through.
     */
    fun validate(
        desiredJobTitle: String,
        salaryPeriod: SalaryPeriod,
        desiredSalary: String,
        desiredLocation: String,
        forceValidation: Boolean = false
    ): WhatAreYouLookingForValidationResult
}
