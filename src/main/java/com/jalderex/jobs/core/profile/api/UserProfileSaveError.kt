/*
 * Two optional text fields, reason and message, both defaulting to null.
 */
package com.jalderex.jobs.core.profile.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileSaveError(
    val reason: String? = null,
    val message: String? = null,
)
