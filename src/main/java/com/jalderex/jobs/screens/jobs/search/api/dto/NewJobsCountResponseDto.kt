/*
 * Holds a new-jobs count response; both the list of counts and the metadata list may be null.
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewJobsCountResponseDto(
  @Json(name = "result")
  val result: List<NewJobsCountDto>?,
  @Json(name = "metaData")
  val metaData: List<MetaData>?
)
