/*
 * Declares clearing recent searches and observing them as a flow.
 */
package com.jalderex.jobs.feature.jobs

import kotlinx.coroutines.flow.Flow

interface JobsFlowSource {
    suspend fun clearRecentSearches()

    fun observeRecentSearches(): Flow<RecentSearchesResult>
}
