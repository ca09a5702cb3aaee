/*
 * The raw location suggestion response: a required list of results plus metadata that defaults to
 * empty.
 */
package com.jalderex.jobs.screens.jobs.search.api.dto

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationSuggestionsResponseDTO(
    val result: List<LocationSuggestionsResult>,
    val metaData: List<MetaData> = emptyList(),
)
