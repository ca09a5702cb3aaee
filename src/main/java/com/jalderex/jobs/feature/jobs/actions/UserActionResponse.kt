package com.jalderex.jobs.feature.jobs.actions

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

/**
 * Both fields are required, and the adapter throws if either is missing or null.
 */
@JsonClass(generateAdapter = true)
data class UserActionResponse(
  val metaData: List<MetaData>,
  val result: Int
)
