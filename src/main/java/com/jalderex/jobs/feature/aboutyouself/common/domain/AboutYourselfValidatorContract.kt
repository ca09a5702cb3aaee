package com.jalderex.jobs.feature.aboutyouself.common.domain

import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AddressModel
import com.jalderex.jobs.feature.profile.BooleanAnswer

/**
 * Validates the "about yourself" form. With forceValidation false (the default), an unchanged
 * field keeps its last result.
 */
interface AboutYourselfValidator {
    fun validate(
        firstName: String,
        lastName: String,
        country: String,
        address: AddressModel,
        phone: String,
        currentJobTitle: String,
        eligibilityToWorkInUk: BooleanAnswer,
        forceValidation: Boolean = false,
    ): AboutYourselfValidationResult
}

/** The form validator under the name its older callers use. */
typealias Validator = AboutYourselfValidator
