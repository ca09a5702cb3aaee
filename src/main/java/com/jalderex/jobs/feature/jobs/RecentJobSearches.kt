/*
 * Exposes the three most recent searches as a flow of RecentSearchesResult and clears search
 * history. The flow is a hand-written adapter: collecting SearchListFlow collects the repository
 * flow through SearchListCollector, which converts each list and emits it to the downstream
 * collector.
 */
package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.feature.search.SearchRepository
import com.jalderex.jobs.feature.search.entity.SearchDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow source for job searches.
 *
 * Maps each list of [SearchDetails] from the repository to
 * [RecentSearchesResult.EmptyResult] when the list is empty or
 * [RecentSearchesResult.Loaded] otherwise.
 */
internal class RecentJobSearches(
    val jobSearchesRepository: SearchRepository,
) : JobsFlowSource {
    override fun observeRecentSearches(): Flow<RecentSearchesResult> =
        jobSearchesRepository.observeRecentSearches(3)
            .let {
                // The wrapper is cold, so each collect starts a new collection of the repository
                // flow.
                SearchListFlow(it)
            }

    override suspend fun clearRecentSearches() {
        jobSearchesRepository.clearHistory()
    }

    private class SearchListFlow(private val searchesFlow: Flow<List<SearchDetails>>) :
        Flow<RecentSearchesResult> {
        override suspend fun collect(collector: FlowCollector<RecentSearchesResult>) {
            // Emissions are forwarded in the collecting coroutine, in the same order as the
            // repository produces them, one result per list.
            searchesFlow.collect(SearchListCollector(collector))
        }

        private class SearchListCollector(private val collector: FlowCollector<RecentSearchesResult>) :
            FlowCollector<List<SearchDetails>> {
            override suspend fun emit(value: List<SearchDetails>) {
                val result = if (value.isEmpty())
                    RecentSearchesResult.EmptyResult
                else
                    RecentSearchesResult.Loaded(value)
                collector.emit(result)
            }
        }
    }
}
