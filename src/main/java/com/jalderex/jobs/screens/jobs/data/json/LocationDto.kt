/*
 * Holds a location whose name and coordinates may each be absent.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationDto(
    val displayLocation: String?,
    val latitude: Double?,
    val longitude: Double?,
)
