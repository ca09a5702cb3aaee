/*
 * JSON body for the email change; both fields are optional and default to null.
 */
package com.jalderex.jobs.feature.settings.account.changeemail.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeEmailRequestDto(
    val email: String? = null,
    val password: String? = null,
)
