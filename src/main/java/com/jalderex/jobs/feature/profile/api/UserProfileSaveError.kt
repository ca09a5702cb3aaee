/*
 * Optional reason and message returned when saving a user profile fails.
 */
package com.jalderex.jobs.feature.profile.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileSaveError(
    val reason: String? = null,
    val message: String? = null,
)
