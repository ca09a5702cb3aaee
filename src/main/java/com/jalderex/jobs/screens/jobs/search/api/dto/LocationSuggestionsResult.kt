/*
 * Holds one location suggestion: a required text value and a required LocationType read from
 * "type".
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationSuggestionsResult(
  @Json(name = "value")
  val value: String,
  @Json(name = "type")
  val type: LocationType
)
