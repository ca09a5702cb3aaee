/*
 * Request body with the current and new password, each nullable and null if absent.
 */
package com.jalderex.jobs.screens.manage.settings.account.changepassword.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordRequestDto(
    val password: String? = null,
    val newPassword: String? = null
)
