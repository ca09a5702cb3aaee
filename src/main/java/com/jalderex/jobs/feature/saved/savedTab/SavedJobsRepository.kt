package com.jalderex.jobs.feature.saved.savedTab

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.paging.LoadResult

/**
 * loadPage takes a nullable page key; loadStoredJobs takes a plain count.
 */
interface SavedJobsRepository {
    suspend fun loadPage(pageKey: Int?): LoadResult

    suspend fun loadStoredJobs(limit: Int): List<Job>
}
