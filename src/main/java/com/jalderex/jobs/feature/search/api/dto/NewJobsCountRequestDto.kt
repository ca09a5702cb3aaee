/*
 * Request holding a required tag and a required JobSearchRequest, both non-null.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.jalderex.jobs.feature.jobs.data.json.JobSearchRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewJobsCountRequestDto(val tag: String, val jobSearchCriteriaRequest: JobSearchRequest)
