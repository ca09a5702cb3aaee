/*
 * Location suggestion response: a required result list plus a metadata list that defaults to
 * empty.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationSuggestionsResponseDTO(
    val result: List<LocationSuggestionsResult>,
    val metaData: List<MetaData> = listOf()
)
