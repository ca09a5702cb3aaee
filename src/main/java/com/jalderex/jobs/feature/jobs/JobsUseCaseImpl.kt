package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.feature.jobs.data.JobsRepository

class JobsUseCaseImpl(
    private val jobsRepository: JobsRepository,
) : JobsFeedLoader {

    /**
     * The jobs page here is the repository's saved jobs.
     */
    override suspend fun loadJobsPage() = jobsRepository.getJobsCount()
}
