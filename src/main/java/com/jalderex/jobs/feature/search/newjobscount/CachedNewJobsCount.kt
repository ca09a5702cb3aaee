/*
 * Serves the new-jobs count from cache while fresh, otherwise fetches it through a throttle and
 * stores the result. A coroutine started at construction watches recent searches; when their set
 * changes, the pending fetch is cancelled and the cache cleared, forcing the next call to fetch
 * anew.
 */
package com.jalderex.jobs.feature.search.newjobscount

import com.jalderex.jobs.components.throttling.LatestResultThrottle
import com.jalderex.jobs.components.throttling.throttledProcessor
import com.jalderex.jobs.feature.jobs.JobsFlowSource
import com.jalderex.jobs.feature.jobs.RecentSearchesResult
import com.jalderex.jobs.utils.cache.CacheValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Counts new jobs by fetching them from [getNewJobsCountUseCase]
 * and storing the fetched result as [NewJobsCountState].
 *
 * Acts as a caching layer which i) defers the fetch,
 * if the value is fresh
 * ii) stores the result of the fetch for later re-use.
 *
 * Cache is invalidated when the [recentSearchesUseCase] changes.
 */
class CachedNewJobsCount(
    private val getNewJobsCountUseCase: NewJobsCountSource,
    private val recentSearchesUseCase: JobsFlowSource,
    private val cacheValidator: CacheValidator<NewJobsCountState>,
    coroutineScope: CoroutineScope,
) : NewJobsCountSource, CacheValidator<NewJobsCountState> by cacheValidator {

    /**
     * All fetches go through this throttle, which the search-change collector can cancel.
     */
    private val throttledJob: LatestResultThrottle<Unit, NewJobsCountState> =
        coroutineScope.throttledProcessor {
            getNewJobsCountUseCase.fetchNewJobsCount()
        }

    init {
        coroutineScope.launch {
            // The first emission always reaches the collector, so the cache is cleared once after
            // startup.
            recentSearchesUseCase.observeRecentSearches()
                .mapToJobsList()
                .distinctUntilChanged(NewJobsListComparator::compareJobLists)
                .collect(NewJobsCollector())
        }
    }

    /**
     * A cached value is returned only when the validator reports it fresh and it is non-null; a
     * null left by invalidation forces a load.
     */
    override suspend fun fetchNewJobsCount(): NewJobsCountState =
        cachedValue
            .takeIf { isFresh() && it != null }
            ?.let { it }
            ?: loadNewJobsCount()

    /**
     * Stores each fetched result before returning it, so calls within the freshness window reuse
     * it.
     */
    private suspend fun loadNewJobsCount(): NewJobsCountState =
        throttledJob.process(Unit).also(::saveNewJobsCount)

    private fun saveNewJobsCount(newValue: NewJobsCountState?) {
        cacheValidator.store(newValue)
    }

    private inner class NewJobsCollector : FlowCollector<List<Any>> {
        override suspend fun emit(value: List<Any>) {
            throttledJob.cancel()
            saveNewJobsCount(null)
        }
    }

    private object NewJobsListComparator {
        /**
         * Order and repeats are ignored, e.g. [a, b] equals [b, a, a], so only a change in the set
         * invalidates the cache.
         */
        fun compareJobLists(
            old: List<Any>,
            new: List<Any>
        ): Boolean = old.toSet() == new.toSet()
    }

    private class NewJobsFlowMapper(
        private val source: Flow<RecentSearchesResult>
    ) : Flow<List<Any>> {

        override suspend fun collect(collector: FlowCollector<List<Any>>) {
            source.collect(MappedResultCollector(collector))
        }

        private class MappedResultCollector(
            private val collector: FlowCollector<List<Any>>
        ) : FlowCollector<RecentSearchesResult> {
            override suspend fun emit(value: RecentSearchesResult) {
                val mappedValue = when (value) {
                    // No recent searches maps to an empty list, so going from some searches to
                    // none still counts as a change.
                    RecentSearchesResult.EmptyResult -> emptyList()
                    is RecentSearchesResult.Loaded -> value.searches
                }

                collector.emit(mappedValue)
            }
        }
    }

    private fun Flow<RecentSearchesResult>.mapToJobsList(): Flow<List<Any>> =
        NewJobsFlowMapper(this)
}
