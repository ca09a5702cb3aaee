/*
 * The job title suggestion response: a list of suggestion strings plus metadata that defaults to
 * empty.
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobSuggestionsResponseDTO(
    val result: List<String>,
    val metaData: List<MetaData> = emptyList(),
)
