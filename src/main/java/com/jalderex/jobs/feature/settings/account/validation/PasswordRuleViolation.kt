/*
 * A single password rule result; getErrors returns several of these, or PasswordRuleSatisfied
 * alone when no rule fails.
 */
package com.jalderex.jobs.feature.settings.account.validation

sealed class PasswordRuleViolation {
    object PasswordRuleSatisfied : PasswordRuleViolation()
    object TooShort : PasswordRuleViolation()
    object MissingLowercase : PasswordRuleViolation()
    object MissingUppercase : PasswordRuleViolation()
    object MissingDigit : PasswordRuleViolation()
}
