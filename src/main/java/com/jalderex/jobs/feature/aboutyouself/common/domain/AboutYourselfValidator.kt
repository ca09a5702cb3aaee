/*
 * Validates the About Yourself form incrementally. Each call compares every incoming value with
 * the value stored from the previous call. It reruns that field's validator only when the value
 * changed or forceValidation is true, and otherwise reuses the result from the last call. The
 * previous inputs and the last AboutYourselfValidationResult live in mutable fields, so each
 * result depends on the call history and one instance belongs to one form. The address goes to the
 * postcode or city validator according to its type, and eligibility is judged inline without a
 * validator.
 */
package com.jalderex.jobs.feature.aboutyouself.common.domain

import com.jalderex.jobs.components.validation.ValidatorProvider
import com.jalderex.jobs.components.validation.validator.EmptyCheckResult
import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AddressModel
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.LocationType

/**
 * Takes one ValidatorProvider per field, except the address, which has two: the call picks between
 * them by address type.
 */
class AboutYourselfFieldsValidator(
    private val firstNameValidator: ValidatorProvider,
    private val lastNameValidator: ValidatorProvider,
    private val countryValidator: ValidatorProvider,
    private val postCodeValidator: ValidatorProvider,
    private val cityValidator: ValidatorProvider,
    private var phoneNumberValidation: ValidatorProvider,
    private val currentPositionValidation: ValidatorProvider
) : AboutYourselfValidator {

    /**
     * The stored inputs start empty, so on a first call without force, an empty first name equals
     * the stored value and keeps NotValidated instead of running the validator.
     */
    private var firstName = ""
    private var lastName = ""
    private var phone = ""
    private var currentJobTitle = ""
    private var country = ""
    /**
     * Starts as a CITY address with an empty value, so an empty city on the first unforced call is
     * treated as unchanged.
     */
    private var address = AddressModel()
    /**
     * With Unspecified stored at first, an unforced first call with Unspecified leaves eligibility
     * NotValidated rather than EmptyValue.
     */
    private var eligibilityToWorkInUk: BooleanAnswer = BooleanAnswer.Unspecified

    /**
     * The last returned result, which supplies the reused entries for fields that did not change.
     */
    private var validationResult = AboutYourselfValidationResult()

    /**
     * Validate the fields when user interacts with the UI
     * forceValidation = true will force validations for all inputs
     */

    override fun validate(
        firstName: String,
        lastName: String,
        country: String,
        address: AddressModel,
        phone: String,
        currentJobTitle: String,
        eligibilityToWorkInUk: BooleanAnswer,
        forceValidation: Boolean
    ): AboutYourselfValidationResult {
        // Stored "Ann" with new "Ann" and force false reuses the cached result, while new "Anna"
        // runs firstNameValidator.
        val firstNameValidation = if (isFieldChanged(forceValidation, firstName, this.firstName)) {
            firstNameValidator.validate(firstName)
        } else {
            validationResult.firstNameValidation
        }

        val lastNameValidation = if (isFieldChanged(forceValidation, lastName, this.lastName)) {
            lastNameValidator.validate(lastName)
        } else {
            validationResult.lastNameValidation
        }

        val countryValidation = if (isFieldChanged(forceValidation, country, this.country)) {
            countryValidator.validate(country)
        } else {
            validationResult.countryValidation
        }

        // This must run before this.address is overwritten below, because the comparison reads the
        // stored address.
        val addressValidation = validateAddress(address, forceValidation)

        val phoneNumberValidation =
            if (isFieldChanged(forceValidation, phone, this.phone)) {
                this.phoneNumberValidation.validate(phone)
            } else {
                validationResult.phoneNumberValidation
            }

        val currentPositionValidation =
            if (isFieldChanged(forceValidation, currentJobTitle, this.currentJobTitle)) {
                this.currentPositionValidation.validate(currentJobTitle)
            } else {
                validationResult.currentPositionValidation
            }

        // Yes and No count as Valid, and Unspecified becomes EmptyCheckResult.EmptyValue, so the
        // user must pick an answer for this field to pass.
        val eligibilityToWorkInUkValidation =
            if (forceValidation || this.eligibilityToWorkInUk != eligibilityToWorkInUk) {
                when (eligibilityToWorkInUk) {
                    BooleanAnswer.Yes, BooleanAnswer.No -> {
                        ValidationResult.Valid
                    }

                    BooleanAnswer.Unspecified -> {
                        EmptyCheckResult.EmptyValue
                    }
                }
            } else {
                validationResult.eligibilityToWorkInUkValidation
            }

        // The new inputs are stored only after every comparison above. Storing them earlier would
        // make each field compare against itself and always reuse the cached result.
        this.firstName = firstName
        this.lastName = lastName
        this.phone = phone
        this.address = address
        this.country = country
        this.currentJobTitle = currentJobTitle
        this.eligibilityToWorkInUk = eligibilityToWorkInUk

        // Replaces the cache so that the next call reuses these entries for fields that stay
        // unchanged.
        validationResult = AboutYourselfValidationResult(
            firstNameValidation = firstNameValidation,
            lastNameValidation = lastNameValidation,
            countryValidation = countryValidation,
            addressValidation = addressValidation,
            phoneNumberValidation = phoneNumberValidation,
            currentPositionValidation = currentPositionValidation,
            eligibilityToWorkInUkValidation = eligibilityToWorkInUkValidation
        )

        return validationResult
    }

    /**
     * True when forced or when the text differs. Identical text counts as unchanged even if that
     * field was never validated.
     */
    private fun isFieldChanged(
        forceValidation: Boolean,
        newValue: String,
        previousValue: String
    ) = forceValidation || newValue != previousValue

    private fun validateAddress(newAddress: AddressModel, forceValidation: Boolean): ValidationResult {
        // A change of type alone triggers revalidation. For example, switching from CITY to
        // POSTCODE with the same text "AB1" reruns the text through postCodeValidator instead of
        // keeping the old city result.
        return if (address.addressType != newAddress.addressType ||
            isFieldChanged(forceValidation, newAddress.value.text, address.value.text)
        ) {
            when (newAddress.addressType) {
                LocationType.POSTCODE -> postCodeValidator.validate(newAddress.value.text)
                LocationType.CITY -> cityValidator.validate(newAddress.value.text)
            }
        } else {
            validationResult.addressValidation
        }
    }
}
