/*
 * Request body holding email and password, each nullable and null when absent.
 */
package com.jalderex.jobs.screens.manage.settings.account.changeemail.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeEmailRequestDto(
    val email: String? = null,
    val password: String? = null
)
