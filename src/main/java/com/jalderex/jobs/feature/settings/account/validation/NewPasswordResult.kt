package com.jalderex.jobs.feature.settings.account.validation

/**
 * Outcome of the presence check on the new-password field.
 */
sealed class NewPasswordResult {
    object NewPasswordEmpty : NewPasswordResult()
    object NewPasswordValid : NewPasswordResult()
    object NewPasswordPending : NewPasswordResult()
}
