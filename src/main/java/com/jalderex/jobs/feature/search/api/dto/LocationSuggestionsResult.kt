/*
 * A single location suggestion: required text value and optional suggestion type.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationSuggestionsResult(
    val value: String,
    val type: LocationSuggestionType?
)
