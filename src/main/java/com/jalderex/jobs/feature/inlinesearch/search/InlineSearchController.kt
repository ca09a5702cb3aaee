/*
 * Keyed inline search shared by several fields. Each input call takes a key, and inputs and
 * suggestions are observed as maps by that key. Its coroutine scope comes in through ScopeAware.
 */
package com.jalderex.jobs.feature.inlinesearch.search

import com.jalderex.jobs.utils.extensions.ConsumableEvent
import kotlinx.coroutines.flow.Flow

interface InlineSearchController : ScopeAware {
    fun onClear(key: Any?)

    fun onQueryChanged(key: Any?, text: String)

    fun onRetry(key: Any?)

    fun onSearch(key: Any?, suggestion: Suggestion)

    fun onTextInput(key: Any?, defaultInput: String)

    fun observeResults(): Flow<ConsumableEvent<*>?>

    fun observeInputs(): Flow<Map<Any?, UserInput>>

    fun observeSuggestions(): Flow<Map<Any?, List<Suggestion>>>
}
