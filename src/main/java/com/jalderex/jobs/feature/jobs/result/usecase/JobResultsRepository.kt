/*
 * Declares per-search job storage keyed by searchId: lookups return job ids, writes append or
 * delete a search's jobs, and findJobsForSearch returns a JobsOutcome.
 */
package com.jalderex.jobs.feature.jobs.result.usecase

import com.jalderex.jobs.feature.jobs.data.JobsOutcome
import com.jalderex.jobs.feature.jobs.data.SearchedJob

interface JobResultsRepository {
    suspend fun findJobsInSearch(searchId: Long, jobIds: List<Long>): List<Long>

    suspend fun appendJobsForSearch(jobs: List<SearchedJob>, searchId: Long)

    suspend fun findNotOrdinaryOrSavedJobs(jobIds: List<Long>): List<Long>

    suspend fun deleteJobsForSearch(searchId: Long)

    suspend fun findJobsForSearch(searchId: Long): JobsOutcome
}
