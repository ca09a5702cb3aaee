package com.jalderex.jobs.feature.profile

class PhoneNumberValidatorImpl(private val phoneNumberRemoteConfig: NameRules) : ProfileValidationMessages {
    override fun validatePhoneNumber(phoneNumber: String): ProfileFormState {
        // Empty input skips the pattern check entirely.
        return if (phoneNumber.isEmpty()) {
            ProfileFormState.ValidState
        } else if (isInvalid(phoneNumber)) {
            ProfileFormState.PostcodeInputState
        } else {
            ProfileFormState.CityInputState
        }
    }

    override fun validatePhoneNumberAsTyped(phoneNumber: String): ProfileFormState {
        return if (phoneNumber.isEmpty()) {
            ProfileFormState.CityInputState
        } else if (isInvalid(phoneNumber)) {
            ProfileFormState.PostcodeInputState
        } else {
            ProfileFormState.CityInputState
        }
    }

    /**
     * matches() requires the whole string to fit the pattern, not just a substring.
     */
    fun isInvalid(phoneNumber: String): Boolean =
        !phoneNumberRemoteConfig.phoneNumberRegex().matcher(phoneNumber).matches()
}

/** The phone number rules under the name the validation module binds them by. */
typealias PhoneNumberValidator = ProfileValidationMessages

/** The phone number pattern source under the name the validation module binds it by. */
typealias PhoneNumberRemoteConfig = NameRules
