/*
 * Converts a parsed location suggestions response into a LocationSuggestionList, so callers
 * receive domain objects rather than the DTO.
 */
package com.jalderex.jobs.screens.jobs.search.api

import com.jalderex.jobs.components.network.MoshiAdapter
import com.jalderex.jobs.screens.jobs.LocationWithType
import com.jalderex.jobs.screens.jobs.search.api.dto.LocationSuggestionList
import com.jalderex.jobs.screens.jobs.search.api.dto.LocationSuggestionsResponseDTO
import com.jalderex.jobs.screens.jobs.search.api.dto.LocationTypeMapper
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LocationSuggestionAdapter : MoshiAdapter {

    @FromJson
    fun jobFromDto(result: LocationSuggestionsResponseDTO): LocationSuggestionList =
        LocationSuggestionList(
            result.result.map {
                // Each result's raw type goes through LocationTypeMapper, and its value is copied
                // unchanged.
                LocationWithType(
                    value = it.value,
                    locationType = LocationTypeMapper.map(it.type),
                )
            },
        )

    @ToJson
    fun fromJobToJson(location: LocationSuggestionList): LocationSuggestionsResponseDTO {
        // Serialising in this direction is not supported: error() throws IllegalStateException.
        error("this should never happen")
    }
}
