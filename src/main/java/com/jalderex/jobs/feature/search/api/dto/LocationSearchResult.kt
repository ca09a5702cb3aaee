package com.jalderex.jobs.feature.search.api.dto

import com.jalderex.jobs.feature.jobs.LocationWithType

/**
 * Location suggestions as the app uses them; built from [LocationSuggestionsResponseDTO] by
 * LocationSuggestionAdapter.
 */
data class LocationSearchResult(
    val result: List<LocationWithType>
)
