/*
 * Checks the change-email and change-password rules on plain objects, with no Android setup or
 * network. EmailValidator gets its pattern through EmailChangeServiceImpl from a hand-built
 * RemoteConfig, while PasswordValidator needs no dependencies.
 */
package com.jalderex.jobs.feature.settings

import com.jalderex.jobs.components.thirdparty.RemoteConfig
import com.jalderex.jobs.feature.settings.account.changeemail.EmailChangeServiceImpl
import com.jalderex.jobs.feature.settings.account.changeemail.EmailValidationResult
import com.jalderex.jobs.feature.settings.account.changeemail.EmailValidator
import com.jalderex.jobs.feature.settings.account.validation.ConfirmPasswordResult
import com.jalderex.jobs.feature.settings.account.validation.NewPasswordResult
import com.jalderex.jobs.feature.settings.account.validation.PasswordRuleViolation
import com.jalderex.jobs.feature.settings.account.validation.PasswordValidator
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the change-email and change-password forms check before anything is sent. */
class SettingsValidationTest {

    /**
     * Answers only the "email_validation" key with [emailRegex]; any other string key gets an
     * empty string, and the other getters give false or zero, so the email pattern is the one
     * setting these tests vary.
     */
    private fun remoteConfig(emailRegex: String) = object : RemoteConfig {
        override fun getBoolean(key: String) = false
        override fun getDouble(key: String) = 0.0
        override fun getLong(key: String) = 0L
        override fun getString(key: String) = if (key == "email_validation") emailRegex else ""
    }

    @Test
    fun emailIsCheckedAgainstTheConfiguredPatternOrTheDefault() {
        // With an empty configured pattern the assertions expect the default to apply: "name@host"
        // is rejected and a dotted address with a multi-part domain passes.
        val byDefault = EmailValidator(EmailChangeServiceImpl(remoteConfig("")))
        assertEquals(EmailValidationResult.Empty, byDefault.validateEmail(""))
        assertEquals(EmailValidationResult.Invalid, byDefault.validateEmail("name@host"))
        assertEquals(EmailValidationResult.Valid, byDefault.validateEmail("first.last@host.co.uk"))

        // A configured pattern wins; one that does not compile falls back to the default.
        assertEquals(EmailValidationResult.Invalid, EmailValidator(EmailChangeServiceImpl(remoteConfig("^x@y\\.z$"))).validateEmail("first.last@host.co.uk"))
        // "([" opens a group and a bracket it never closes, so it cannot compile as a regular
        // expression.
        assertEquals(EmailValidationResult.Valid, EmailValidator(EmailChangeServiceImpl(remoteConfig("(["))).validateEmail("a@b.cd"))
    }

    @Test
    fun passwordRulesAreReportedTogether() {
        val validator = PasswordValidator()

        // "abc" breaks three rules at once, and the test expects all three back in one list, in
        // this order.
        assertEquals(
            listOf(PasswordRuleViolation.TooShort, PasswordRuleViolation.MissingUppercase, PasswordRuleViolation.MissingDigit),
            validator.getErrors("abc")
        )
        // A password that passes every rule yields the single PasswordRuleSatisfied entry, not an
        // empty list.
        assertEquals(listOf(PasswordRuleViolation.PasswordRuleSatisfied), validator.getErrors("Abcdefg1"))
        assertEquals(NewPasswordResult.NewPasswordEmpty, validator.validatePassword(""))
        assertEquals(ConfirmPasswordResult.ConfirmPasswordEmpty, validator.validatePasswordChange("Abcdefg1", ""))
        // The confirmation differs only in the case of its first letter and still counts as a
        // mismatch, so the comparison is case-sensitive.
        assertEquals(ConfirmPasswordResult.ConfirmPasswordMismatch, validator.validatePasswordChange("Abcdefg1", "abcdefg1"))
        assertEquals(ConfirmPasswordResult.ConfirmPasswordMatch, validator.validatePasswordChange("Abcdefg1", "Abcdefg1"))
    }
}
