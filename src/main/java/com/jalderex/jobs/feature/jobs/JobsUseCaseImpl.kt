package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.feature.jobs.data.JobsRepository

class JobsUseCaseImpl(
    private val jobsRepository: JobsRepository,
) : JobsFeedLoader {

    /**
     * The count here is the repository's jobs count.
     */
    override suspend fun loadJobsCount() = jobsRepository.getJobsCount()
}
