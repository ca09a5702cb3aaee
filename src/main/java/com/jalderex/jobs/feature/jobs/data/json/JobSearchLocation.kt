/*
 * Holds a distance and a location name, both defaulted when absent.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobSearchLocation(val distance: Int = 0, val locationName: String = "")
