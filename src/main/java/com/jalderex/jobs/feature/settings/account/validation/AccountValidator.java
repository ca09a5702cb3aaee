package com.jalderex.jobs.feature.settings.account.validation;

import java.util.List;

public interface AccountValidator {
    ConfirmPasswordResult validatePasswordChange(String newPassword, String confirmNewPassword);

    /**
     * Returns a raw List; this signature does not fix the element type.
     */
    List getErrors(String password);

    NewPasswordResult validateEmail(String email);
}
