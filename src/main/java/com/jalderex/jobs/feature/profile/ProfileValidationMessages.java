package com.jalderex.jobs.feature.profile;

/**
 * Email and name each map to a ProfileFormState, synchronously.
 */
public interface ProfileValidationMessages {
    ProfileFormState forEmail(String email);

    ProfileFormState forName(String name);
}
