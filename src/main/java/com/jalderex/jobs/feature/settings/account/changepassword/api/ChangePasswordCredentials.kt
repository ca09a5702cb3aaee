package com.jalderex.jobs.feature.settings.account.changepassword.api

/**
 * Current password and the new one; written as ChangePasswordRequestDto.
 */
data class ChangePasswordCredentials(
    val password: String,
    val newPassword: String,
)
