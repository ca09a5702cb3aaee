/*
 * Location search model. Query changes, suggestion picks, the current-location lookup and submit
 * come in as calls. Input, suggestions, validation results and consumable search actions go out as
 * flows for the UI to collect.
 */
package com.jalderex.jobs.feature.inlinesearch.search

import com.jalderex.jobs.feature.inlinesearch.LocationValidator.LocationValidationResult
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import kotlinx.coroutines.flow.Flow

/**
 * The location side of the inline search.
 */
interface InlineSearchStore {
    fun submit()

    val actions: Flow<ConsumableEvent<SearchAction?>>

    val input: Flow<UserInput>

    val results: Flow<List<Suggestion>>

    val validation: Flow<LocationValidationResult>

    fun lookUpCurrentLocation()

    fun clearQuery()

    fun search(suggestion: Suggestion)

    fun updateQuery(text: String)
}
