package com.jalderex.jobs.feature.manage.domain

import com.jalderex.jobs.feature.jobs.data.JobsRepository

class JobsLoader(
    private val jobsRepository: JobsRepository
): LoadManageItems {
    /**
     * This only calls clearSavedJobs; nothing is returned to the caller.
     */
    override suspend fun loadItems() {
        jobsRepository.clearSavedJobs()
    }
}
