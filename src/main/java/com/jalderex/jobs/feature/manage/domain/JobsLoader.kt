package com.jalderex.jobs.feature.manage.domain

import com.jalderex.jobs.feature.jobs.data.ApplyJobsState
import com.jalderex.jobs.feature.jobs.data.JobsRepository

class JobsLoader(
    private val jobsRepository: JobsRepository
): LoadManageItems {
    /**
     * The applied-jobs state from getAppliedJobsCount, handed back to the caller.
     */
    override suspend fun loadItems(): ApplyJobsState =
        jobsRepository.getAppliedJobsCount()
}
