package com.jalderex.jobs.feature.settings.account.changeemail.api

/**
 * New email plus the current password that confirms the change; written as ChangeEmailRequestDto.
 */
data class ChangeEmailRequest(
    val email: String,
    val password: String,
)
