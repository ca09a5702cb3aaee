package com.jalderex.jobs.feature.saved.hiddenTab

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.paging.LoadResult

interface HiddenTabRepository {
    suspend fun setSelectedTab(id: Int): List<Job>

    /**
     * Takes a nullable cursor, unlike setSelectedTab, so null is accepted.
     */
    suspend fun setSelectedTabId(cursor: Int?): LoadResult
}
