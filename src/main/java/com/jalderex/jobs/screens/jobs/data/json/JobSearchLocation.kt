/*
 * Holds one search location, a distance and a name, each with a default.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobSearchLocation(
    val distance: Int = 0,
    val locationName: String = ""
)
