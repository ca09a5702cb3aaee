/*
 * Response with nullable lists of NewJobsCountDto and MetaData, neither of which has a default
 * value.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewJobsCountResponseDto(val result: List<NewJobsCountDto>?, val metaData: List<MetaData>?)
