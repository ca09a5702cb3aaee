/*
 * Holds the body of a new-jobs count request: a required tag plus the search criteria, sent under
 * the key "jobSearchCriteriaRequest".
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.jalderex.jobs.screens.jobs.data.json.JobSearchRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewJobsCountRequestDto(
  @Json(name = "tag")
  val tag: String,
  @Json(name = "jobSearchCriteriaRequest")
  val jobSearchCriteriaRequest: JobSearchRequest
)
