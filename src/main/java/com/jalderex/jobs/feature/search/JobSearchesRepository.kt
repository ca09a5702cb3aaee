/*
 * Implements SearchRepository by passing each call straight to a JobSearchRepository. Saving,
 * lookup, trimming, clearing and observing stored searches add no logic here, so empty storage and
 * unknown ids behave as the delegate decides. Only markSearchUsed computes anything: it supplies
 * the current time.
 */
package com.jalderex.jobs.feature.search

import com.jalderex.jobs.feature.jobs.data.JobSearchRepository
import com.jalderex.jobs.feature.jobs.result.JobSearchParameters
import java.util.Date

class JobSearchesRepository(private val jobSearchesDao: JobSearchRepository) : SearchRepository {
    override suspend fun saveJobResult(result: JobSearchParameters) = jobSearchesDao.storeJobSearch(result)

    override suspend fun findSearch(searchId: Long) = jobSearchesDao.findSearchById(searchId)

    override suspend fun clearHistory() {
        jobSearchesDao.clearSearches()
    }

    override suspend fun findLatestSearch() = jobSearchesDao.findLatestSearch()

    override suspend fun trimSearches(count: Int) {
        jobSearchesDao.trimSearches(count)
    }

    override fun observeRecentSearches(count: Int) = jobSearchesDao.observeRecentSearches(count)

    override suspend fun updateNewJobsFromDate(
        searchId: Long,
        searchDate: Date,
    ) {
        jobSearchesDao.updateNewJobsFromDate(searchId, searchDate)
    }

    override suspend fun markSearchUsed(id: Long) {
        // Date().time is the wall-clock time in epoch milliseconds, read when the method is
        // called.
        jobSearchesDao.updateUsedAt(id, Date().time)
    }
}
