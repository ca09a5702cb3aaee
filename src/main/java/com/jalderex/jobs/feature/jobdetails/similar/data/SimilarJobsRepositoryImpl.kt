/*
 * Fetches similar jobs for a job from the network, keeps at most five, stores them through the
 * jobs repository and maps the outcome to a SimilarJobsState. A second method reads the stored
 * list back without calling the network.
 */
package com.jalderex.jobs.feature.jobdetails.similar.data

import com.jalderex.jobs.feature.jobdetails.similar.SimilarJobsState
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository

class SimilarJobsRepositoryImpl(
    private val similarJobsApi: SimilarJobsApi,
    private val jobsDao: AbstractJobsRepository
) : SimilarJobsDataSource {

    override suspend fun fetchSimilarJobs(jobId: Long): SimilarJobsState {
        return runCatching {
            val response = similarJobsApi.getSimilarJobs(jobId)
            // take(5) keeps at most five jobs; a null result stays null and is stored as an empty
            // list.
            val similarJobs = response.result?.take(5)
            jobsDao.saveSimilarJobs(jobId, similarJobs.orEmpty())
            if (similarJobs.isNullOrEmpty()) {
                SimilarJobsState.Content.NoSimilarJobs
            } else {
                SimilarJobsState.Content.SimilarJobs(similarJobs)
            }
        }.getOrElse {
            // Any failure is treated as there being no similar jobs.
            SimilarJobsState.Content.NoSimilarJobs
        }
    }

    override suspend fun loadStoredSimilarJobs(jobId: Long): SimilarJobsState {
        // An empty stored list maps to NoSimilarJobs, the same state an empty fetch gives.
        val similarJobs = jobsDao.getSimilarJobs(jobId)
        return if (similarJobs.isNotEmpty()) {
            SimilarJobsState.Content.SimilarJobs(similarJobs)
        } else {
            SimilarJobsState.Content.NoSimilarJobs
        }
    }
}
