/*
 * Picks landing content from recent searches. When the landing preferences say a landing is due,
 * it reads the recent-searches list once and returns the first search's id. Otherwise it returns
 * NoResult, and it marks the landing shown either way.
 */
package com.jalderex.jobs.feature.search.landing

import com.jalderex.jobs.feature.jobs.JobsFlowSource
import com.jalderex.jobs.feature.jobs.RecentSearchesResult
import com.jalderex.jobs.feature.search.landing.data.LandingPreferences
import kotlinx.coroutines.flow.first

class RecentSearchesLanding(
    private val recentSearches: JobsFlowSource,
    private val landingStorage: LandingPreferences,
): LandingDataSource {

    override suspend fun fetchLandingContent(): LandingResult {
        // When isLandingDue() is false, recent searches are never read.
        val result = when (landingStorage.isLandingDue()) {
            false -> LandingResult.NoResult
            true -> loadFirstSearch()
        }
        // Runs after either branch, so a later call takes the false branch.
        landingStorage.markShown()
        return result
    }

    private suspend fun loadFirstSearch() : LandingResult {
        // first() takes only the flow's current emission and then stops collecting, so later
        // changes to the searches are not seen.
        return when (val result = recentSearches.observeRecentSearches().first()) {
            is RecentSearchesResult.Loaded -> RecentSearch(result.searches.first().id)
            RecentSearchesResult.EmptyResult -> LandingResult.NoResult
        }
    }
}
