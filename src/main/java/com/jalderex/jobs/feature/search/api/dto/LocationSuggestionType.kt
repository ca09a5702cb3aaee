/*
 * Kinds a location suggestion can have: city, postcode or remote.
 */
package com.jalderex.jobs.feature.search.api.dto

enum class LocationSuggestionType {
    CITY,
    POSTCODE,
    REMOTE
}
