/*
 * Checks an email string and reports the outcome as a result object.
 */
package com.jalderex.jobs.feature.settings.account.changeemail;

public interface ChangeEmailValidator {
    EmailValidationResult validateEmail(String email);
}
