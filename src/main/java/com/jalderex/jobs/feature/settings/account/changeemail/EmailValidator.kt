/*
 * Empty input yields Empty; otherwise the address must fully match the provider's pattern or
 * yields Invalid.
 */
package com.jalderex.jobs.feature.settings.account.changeemail

class EmailValidator(
    private val emailValidationRemoteConfiguration: EmailPatternProvider,
) : ChangeEmailValidator {
    override fun validateEmail(email: String): EmailValidationResult =
        when {
            email.isEmpty() -> EmailValidationResult.Empty
            email.isInvalidFormat() -> EmailValidationResult.Invalid
            else -> EmailValidationResult.Valid
        }

    /**
     * matches() requires the whole string to match, and the pattern is fetched again on each call.
     */
    fun String.isInvalidFormat() =
        !emailValidationRemoteConfiguration.getEmailPattern().matcher(this).matches()
}
