/*
 * Checks password input for the account settings without holding any state. One method compares
 * the confirmation with the new password, one lists every rule a new password breaks, and one
 * tests a password only for emptiness. The rule checks use ASCII regex classes and a minimum
 * length kept in the companion object.
 */
package com.jalderex.jobs.feature.settings.account.validation

import com.jalderex.jobs.feature.settings.account.validation.ConfirmPasswordResult.ConfirmPasswordEmpty
import com.jalderex.jobs.feature.settings.account.validation.ConfirmPasswordResult.ConfirmPasswordMatch
import com.jalderex.jobs.feature.settings.account.validation.ConfirmPasswordResult.ConfirmPasswordMismatch
import com.jalderex.jobs.feature.settings.account.validation.NewPasswordResult.NewPasswordEmpty
import com.jalderex.jobs.feature.settings.account.validation.NewPasswordResult.NewPasswordValid
import com.jalderex.jobs.feature.settings.account.validation.PasswordRuleViolation.MissingDigit
import com.jalderex.jobs.feature.settings.account.validation.PasswordRuleViolation.MissingLowercase
import com.jalderex.jobs.feature.settings.account.validation.PasswordRuleViolation.MissingUppercase
import com.jalderex.jobs.feature.settings.account.validation.PasswordRuleViolation.PasswordRuleSatisfied
import com.jalderex.jobs.feature.settings.account.validation.PasswordRuleViolation.TooShort
import java.util.regex.Pattern

class PasswordValidator : AccountValidator {

    /**
     * An empty confirmation wins over a mismatch, so new "abc" with confirm "" gives
     * ConfirmPasswordEmpty. The comparison is exact and case-sensitive, so "Abc" against "abc" is
     * a mismatch.
     */
    override fun validatePasswordChange(
        newPassword: String,
        confirmPassword: String,
    ): ConfirmPasswordResult =
        when{
            confirmPassword.isEmpty() -> ConfirmPasswordEmpty
            newPassword != confirmPassword -> ConfirmPasswordMismatch
            else -> ConfirmPasswordMatch
        }

    // Falls back to a single "satisfied" entry when no rule is violated
    override fun getErrors(newPassword: String): List<PasswordRuleViolation> =
        mutableListOf<PasswordRuleViolation>().also { errors ->
            if (newPassword.length < PASSWORD_MIN_LENGTH) errors.add(TooShort)
            // Each check runs independently in this fixed order. For example, "abc" yields
            // [TooShort, MissingUppercase, MissingDigit], and "Abcdefg1" yields only
            // PasswordRuleSatisfied.
            if (newPassword.hasNoLowercase()) errors.add(MissingLowercase)
            if (newPassword.hasNoUppercase()) errors.add(MissingUppercase)
            if (newPassword.hasNoDigit()) errors.add(MissingDigit)
        }.ifEmpty { listOf(PasswordRuleSatisfied) }

    /**
     * matches() must consume the whole string, hence the .* on each side. The classes are ASCII
     * only, so "é" does not count as a lowercase letter.
     */
    private fun String.hasNoLowercase(): Boolean = Pattern.compile(".*[a-z].*").matcher(this).matches().not()
    private fun String.hasNoDigit(): Boolean = Pattern.compile(".*\\d.*").matcher(this).matches().not()
    private fun String.hasNoUppercase(): Boolean = Pattern.compile(".*[A-Z].*").matcher(this).matches().not()


    /**
     * Any non-empty string, even spaces, is NewPasswordValid; no length or character rule applies
     * here.
     */
    override fun validatePassword(password: String): NewPasswordResult =
        when {
            password.isEmpty() -> NewPasswordEmpty
            else -> NewPasswordValid
        }

    companion object {
        /**
         * Length counts chars: 7 gives TooShort, and 8 passes.
         */
        private const val PASSWORD_MIN_LENGTH = 8
    }
}
