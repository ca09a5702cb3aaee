/*
 * Request body shape for a password change; both fields may be absent.
 */
package com.jalderex.jobs.feature.settings.account.changepassword.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordRequestDto(
    val password: String? = null,
    val newPassword: String? = null,
)
