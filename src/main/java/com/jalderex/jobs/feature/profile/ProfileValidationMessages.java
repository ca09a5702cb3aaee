package com.jalderex.jobs.feature.profile;

/**
 * The phone number maps to a ProfileFormState, on save or as typed, synchronously.
 */
public interface ProfileValidationMessages {
    ProfileFormState validatePhoneNumber(String phoneNumber);

    ProfileFormState validatePhoneNumberAsTyped(String phoneNumber);
}
