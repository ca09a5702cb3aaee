package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.jobs.data.JobDetailsApi
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository

class JobDetailsDataSource(
    private val jobsRepository: AbstractJobsRepository,
    private val jobApi: JobDetailsApi
) : JobDetailsCache {

    // Uses the locally stored job if present, otherwise fetches it and stores it
    override suspend fun loadCachedJobDetails(jobId: Long): ApplicationCheckResult {
        // A job already in the repository returns at once, with no network call.
        jobsRepository.getJobById(jobId)
            ?.let { return ApplicationCheckResult.AlreadyApplied }

        // An HTTP error (no such job) maps to NotFound, while network and other errors map to Failed.
        return when (val response = jobApi.getJobById(jobId)) {
            is NetworkResponse.Success -> {
                // A successful response with a null result counts as Failed and stores nothing.
                response.body.result?.let { jobDetails ->
                    jobsRepository.saveJobIfNeeded(jobDetails)
                    ApplicationCheckResult.AlreadyApplied
                } ?: ApplicationCheckResult.Failed
            }

            is NetworkResponse.Failure.NetworkError -> ApplicationCheckResult.Failed
            is NetworkResponse.Failure.HttpError -> ApplicationCheckResult.NotFound
            is NetworkResponse.Failure.OtherError -> ApplicationCheckResult.Failed
        }
    }
}
