/*
 * The body for a profile update: seven nullable properties, each defaulting to null.
 * @JsonClass(generateAdapter = true) makes Moshi use UserProfileRequestDtoJsonAdapter for this
 * type.
 */
package com.jalderex.jobs.feature.profile.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileRequestDto(
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val eligibleToWorkInUk: Boolean? = null,
    val country: String? = null,
    val locationName: String? = null,
    val currentPosition: String? = null,
)
