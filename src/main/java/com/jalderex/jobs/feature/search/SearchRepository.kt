/*
 * Declares storage for saved searches: suspending lookups and edits, plus one non-suspending flow
 * of the most recent entries. The two find methods return nullable SearchDetails, so callers must
 * handle a missing search.
 */
package com.jalderex.jobs.feature.search

import com.jalderex.jobs.feature.jobs.result.JobSearchParameters
import com.jalderex.jobs.feature.search.entity.SearchDetails
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface SearchRepository {
    suspend fun clearHistory()

    suspend fun markSearchUsed(id: Long)

    suspend fun trimSearches(count: Int)

    suspend fun findLatestSearch(): SearchDetails?

    suspend fun findSearch(searchId: Long): SearchDetails?

    fun observeRecentSearches(count: Int): Flow<List<SearchDetails>>

    suspend fun saveJobResult(result: JobSearchParameters): SearchDetails

    /**
     * Sets, by id, the date from which a search counts jobs as new.
     */
    suspend fun updateNewJobsFromDate(searchId: Long, searchDate: Date)
}
