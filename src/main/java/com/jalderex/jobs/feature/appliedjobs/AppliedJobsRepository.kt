/*
 * Loads applied jobs for the given statuses, either from the stored copy or as a page that starts
 * at an optional cursor.
 */
package com.jalderex.jobs.feature.appliedjobs

import com.jalderex.jobs.feature.jobs.data.ApplicationStatus
import com.jalderex.jobs.feature.jobs.paging.LoadResult

interface AppliedJobsRepository {
    suspend fun loadStoredJobs(statuses: List<ApplicationStatus>): AppliedJobsState

    suspend fun loadJobs(cursor: Int?, statuses: List<ApplicationStatus>): LoadResult
}
