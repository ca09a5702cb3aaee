/*
 * Gives a job's similar jobs as a SimilarJobsState, either from storage or fetched.
 */
package com.jalderex.jobs.feature.jobdetails.similar.data

import com.jalderex.jobs.feature.jobdetails.similar.SimilarJobsState

interface SimilarJobsDataSource {
    suspend fun loadStoredSimilarJobs(jobId: Long): SimilarJobsState

    suspend fun fetchSimilarJobs(jobId: Long): SimilarJobsState
}
