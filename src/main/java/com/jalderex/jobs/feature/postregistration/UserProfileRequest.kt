/*
 * A request body carrying the user's first and last name, serialized by Moshi.
 */
package com.jalderex.jobs.feature.postregistration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileRequest(
    val firstName: String,
    val lastName: String,
)
