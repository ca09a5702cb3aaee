/*
 * Declares job-search storage keyed by id: lookups may return null, and saveJobsResult turns
 * JobSearchParameters into non-null SearchDetails.
 */
package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.feature.jobs.result.JobSearchParameters
import com.jalderex.jobs.feature.search.entity.SearchDetails

interface JobsRepository {
    suspend fun trimSearches()

    suspend fun continueSearch(searchId: Long): SearchDetails?

    suspend fun clearSearches()

    suspend fun findSearch(jobSearchId: Long): SearchDetails?

    suspend fun saveJobsResult(jobSearchParameters: JobSearchParameters): SearchDetails
}
