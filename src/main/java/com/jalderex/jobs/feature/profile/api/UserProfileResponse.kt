package com.jalderex.jobs.feature.profile.api

import com.squareup.moshi.JsonClass

/** Envelope of GET profiles/current/ and POST profiles/signin/. */
@JsonClass(generateAdapter = true)
data class UserProfileResponse(
    val result: UserProfileDto
)
