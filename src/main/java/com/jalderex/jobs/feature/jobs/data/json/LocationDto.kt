/*
 * A location whose three fields may each be absent or null in JSON.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationDto(
    val displayLocation: String?,
    val latitude: Double?,
    val longitude: Double?,
)
