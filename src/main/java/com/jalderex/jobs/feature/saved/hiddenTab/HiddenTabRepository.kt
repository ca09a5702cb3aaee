package com.jalderex.jobs.feature.saved.hiddenTab

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.paging.LoadResult

interface HiddenTabRepository {
    suspend fun loadStoredJobs(limit: Int): List<Job>

    /**
     * Takes a nullable cursor, unlike loadStoredJobs, so null is accepted.
     */
    suspend fun loadPage(cursor: Int?): LoadResult
}
