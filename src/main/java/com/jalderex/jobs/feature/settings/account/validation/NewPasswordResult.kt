package com.jalderex.jobs.feature.settings.account.validation

/**
 * Outcome of the check on a current-password field; NewPasswordPending means the server found it
 * incorrect.
 */
sealed class NewPasswordResult {
    object NewPasswordEmpty : NewPasswordResult()
    object NewPasswordValid : NewPasswordResult()
    object NewPasswordPending : NewPasswordResult()
}
