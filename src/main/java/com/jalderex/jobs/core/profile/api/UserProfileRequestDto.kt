/*
 * Seven nullable profile fields, each defaulting to null, which UserProfileForUpdateMoshiAdapter
 * fills from a UserProfile.
 */
package com.jalderex.jobs.core.profile.api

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
