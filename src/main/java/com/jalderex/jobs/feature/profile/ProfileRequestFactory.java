/*
 * Declares four synchronous name checks, each returning a NameValidationResult; the change
 * variants receive the old value alongside the updated one.
 */
package com.jalderex.jobs.feature.profile;

public interface ProfileRequestFactory {
    NameValidationResult validateLastName(String lastName);

    NameValidationResult validateLastNameChange(String updatedLastName, String oldLastName);

    NameValidationResult validateFirstNameChange(String updatedFirstName, String oldFirstName);

    NameValidationResult validateFirstName(String firstName);
}
