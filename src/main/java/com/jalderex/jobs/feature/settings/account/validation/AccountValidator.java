package com.jalderex.jobs.feature.settings.account.validation;

import java.util.List;

public interface AccountValidator {
    ConfirmPasswordResult validatePasswordChange(String newPassword, String confirmNewPassword);

    /**
     * The rules the password breaks, or a single PasswordRuleSatisfied entry.
     */
    List<PasswordRuleViolation> getErrors(String password);

    NewPasswordResult validatePassword(String password);
}
