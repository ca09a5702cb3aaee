package com.jalderex.jobs.feature.settings.account.changeemail

/**
 * Checking is not produced by EmailValidator; the view model sets it from a save result.
 */
sealed class EmailValidationResult {
    object Valid : EmailValidationResult()
    object Empty : EmailValidationResult()
    object Invalid : EmailValidationResult()
    object Checking : EmailValidationResult()
}
