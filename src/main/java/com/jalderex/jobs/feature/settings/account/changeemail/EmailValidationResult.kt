package com.jalderex.jobs.feature.settings.account.changeemail

/**
 * Checking is not produced by EmailValidator; the view model sets it when the server rejects the
 * new address, and the field then shows the address-in-use error.
 */
sealed class EmailValidationResult {
    object Valid : EmailValidationResult()
    object Empty : EmailValidationResult()
    object Invalid : EmailValidationResult()
    object Checking : EmailValidationResult()
}
