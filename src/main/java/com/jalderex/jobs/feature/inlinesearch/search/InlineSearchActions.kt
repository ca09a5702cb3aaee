/*
 * Query changes come in through updateQuery2 and clearQuery2, and choices through search and
 * submit. Suggestions, input and consumable navigation events go back out as flows.
 */
package com.jalderex.jobs.feature.inlinesearch.search

import com.jalderex.jobs.utils.extensions.ConsumableEvent
import kotlinx.coroutines.flow.Flow

/**
 * The job-title side of the inline search.
 */
interface InlineSearchActions {
    fun submit()

    fun search(suggestion: Suggestion)

    fun updateQuery2(text: String)

    fun clearQuery2()

    fun observeResults(): Flow<List<Suggestion>>

    fun observeNavigation(): Flow<ConsumableEvent<NavigationEvents?>>

    fun observeInput(): Flow<UserInput>
}
