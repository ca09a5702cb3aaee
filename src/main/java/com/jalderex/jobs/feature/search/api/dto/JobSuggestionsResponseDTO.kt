/*
 * Job-title suggestions response: a required list of title strings plus metadata that defaults to
 * an empty list.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobSuggestionsResponseDTO(
    val result: List<String>,
    val metaData: List<MetaData> = emptyList()
)
