/*
 * Clears, observes as a flow, and refreshes the per-search new-jobs counts.
 */
package com.jalderex.jobs.feature.search.newjobscount

import kotlinx.coroutines.flow.Flow

interface NewJobsCountStore {
    fun clearNewJobsCount()
    fun observeNewJobsCount(): Flow<List<NewJobsCount>>
    suspend fun refreshNewJobsCount()
}
