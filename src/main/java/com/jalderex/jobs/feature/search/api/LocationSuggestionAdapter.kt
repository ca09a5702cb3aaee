/*
 * Moshi adapter that turns the location-suggestions response DTO into a LocationSearchResult. Each
 * suggestion's value becomes a title, and its type goes through SearchLocationMapper. Converting
 * in the other direction is not supported.
 */
package com.jalderex.jobs.feature.search.api

import com.jalderex.jobs.components.network.ApiMarker
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.search.api.dto.LocationSearchResult
import com.jalderex.jobs.feature.search.api.dto.LocationSuggestionsResponseDTO
import com.jalderex.jobs.feature.search.api.dto.SearchLocationMapper
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LocationSuggestionAdapter : ApiMarker {

    @ToJson
    fun fromJobToJson(location: LocationSearchResult): LocationSuggestionsResponseDTO {
        // Serialising a LocationSearchResult through this adapter always fails with
        // IllegalStateException.
        throw IllegalStateException("this should never happen")
    }

    @FromJson
    fun jobFromDto(result: LocationSuggestionsResponseDTO): LocationSearchResult {
        // Suggestions keep their order and count one to one with the DTO list, so an empty list
        // gives an empty result.
        return LocationSearchResult(
            result = result.result.map {
                LocationWithType(
                    locationTitle = it.value,
                    locationType = SearchLocationMapper.toSuggestionType(it.type)
                )
            }
        )
    }
}
