/*
 * Holds one count entry: an optional tag and a required integer value.
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewJobsCountDto(
  @Json(name = "tag")
  val tag: String?,
  @Json(name = "value")
  val value: Int
)
