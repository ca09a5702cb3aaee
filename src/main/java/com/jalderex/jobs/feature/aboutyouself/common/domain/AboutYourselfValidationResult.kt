/*
 * Holds one ValidationResult per About Yourself field and reduces them to pass/fail answers for
 * the two steps of the flow. Every field defaults to NotValidated, so a freshly built result fails
 * both checks until each relevant field has been validated as Valid.
 */
package com.jalderex.jobs.feature.aboutyouself.common.domain

import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfStep

data class AboutYourselfValidationResult(
    val firstNameValidation: ValidationResult = ValidationResult.NotValidated,
    val lastNameValidation: ValidationResult = ValidationResult.NotValidated,
    val countryValidation: ValidationResult = ValidationResult.NotValidated,
    val addressValidation: ValidationResult = ValidationResult.NotValidated,
    val phoneNumberValidation: ValidationResult = ValidationResult.NotValidated,
    val currentPositionValidation: ValidationResult = ValidationResult.NotValidated,
    val eligibilityToWorkInUkValidation: ValidationResult = ValidationResult.NotValidated
) {
    /**
     * Covers only country, address, phone and eligibility, so a result with an invalid first name,
     * last name or position can still pass this check.
     */
    val isBottomSheetValid: Boolean
        get() = countryValidation == ValidationResult.Valid &&
            addressValidation == ValidationResult.Valid &&
            phoneNumberValidation == ValidationResult.Valid &&
            eligibilityToWorkInUkValidation == ValidationResult.Valid

    /**
     * All seven fields must be Valid, so any NotValidated or error entry makes this false, for
     * example an EmptyValue eligibility.
     */
    val isMainScreenValid: Boolean
        get() = firstNameValidation == ValidationResult.Valid &&
            lastNameValidation == ValidationResult.Valid &&
            countryValidation == ValidationResult.Valid &&
            addressValidation == ValidationResult.Valid &&
            phoneNumberValidation == ValidationResult.Valid &&
            currentPositionValidation == ValidationResult.Valid &&
            eligibilityToWorkInUkValidation == ValidationResult.Valid

    /**
     * The when has no else branch, so it compiles only while these two branches cover every
     * AboutYourselfStep, and a new step needs its own branch here.
     */
    fun isValidFor(aboutYourselfScreens: AboutYourselfStep): Boolean =
        when (aboutYourselfScreens) {
            AboutYourselfStep.ABOUT_YOURSELF_MAIN -> this.isMainScreenValid
            AboutYourselfStep.ABOUT_YOURSELF_BOTTOM_SHEET -> this.isBottomSheetValid
        }
}
