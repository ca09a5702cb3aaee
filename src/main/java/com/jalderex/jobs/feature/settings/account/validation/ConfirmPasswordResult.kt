/*
 * Outcome of comparing the confirmation field with the new password: empty, match or mismatch.
 */
package com.jalderex.jobs.feature.settings.account.validation

sealed class ConfirmPasswordResult {
    object ConfirmPasswordEmpty : ConfirmPasswordResult()
    object ConfirmPasswordMatch : ConfirmPasswordResult()
    object ConfirmPasswordMismatch : ConfirmPasswordResult()
}
