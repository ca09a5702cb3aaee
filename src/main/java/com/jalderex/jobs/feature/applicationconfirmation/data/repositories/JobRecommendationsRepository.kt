/*
 * Turns one similar-jobs request into a Flow of RecommendationsResult. A successful response with
 * jobs is first saved through the jobs store. Only after that save succeeds is a database flow for
 * the same job ids returned, so the result reflects what was just stored. An empty list, a failed
 * save, or any network response failure returns a one-value flow holding a fixed leaf.
 */
package com.jalderex.jobs.feature.applicationconfirmation.data.repositories

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.applicationconfirmation.data.remote.JobRecommendationsApi
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.applyResultId
import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.jalderex.jobs.utils.coroutines.catchAndLogErrors
import com.jalderex.jobs.utils.coroutines.runLoggedOrDefault
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Fetches jobs similar to a given job, saves them
 * and exposes them from the database.
 */
class JobRecommendationsRepository(
    private val jobRecommendationsApi: JobRecommendationsApi,
    private val jobsDao: AbstractJobsRepository
) : ConfirmationRepository {
    override suspend fun fetchRecommendedJobs(jobId: Long): Flow<RecommendationsResult> {
        return when (val response = jobRecommendationsApi.fetchSimilarJobs(jobId)) {
            is NetworkResponse.Success -> {
                val (result, metaData) = response.body
                when {
                    // This check runs before saving, so saveJobs never runs for a null or empty
                    // list; isNullOrEmpty also smart-casts result to non-null for the branches
                    // below.
                    result.isNullOrEmpty() -> {
                        flowOf(RecommendationsResult.RecommendationsSuccess.Empty)
                    }

                    // The save runs as a side effect of evaluating this condition.
                    saveJobs(result, metaData) == SaveJobsResult.Failure -> {
                        flowOf(RecommendationsResult.RecommendationsError.ApiError)
                    }

                    else -> {
                        // For example, ids [5, 9] query jobs 5 and 9; distinctUntilChanged drops
                        // re-emissions of an equal list, and each new list becomes Loaded.
                        val jobsFlow = jobsDao.getJobsFlowByIds(result.map { it.jobId })
                            .distinctUntilChanged()
                            .map { RecommendationsResult.RecommendationsSuccess.Loaded(it) }
                        // ApiError is given here as the value that stands for a database
                        // error.
                        jobsFlow.catchAndLogErrors(
                            "Error getting job list from the database",
                            RecommendationsResult.RecommendationsError.ApiError
                        )
                    }
                }
            }

            is NetworkResponse.Failure.NetworkError -> {
                flowOf(RecommendationsResult.RecommendationsError.NetworkError)
            }

            is NetworkResponse.Failure.HttpError -> {
                // HTTP and other errors both map to ApiError; only a network error keeps its own
                // leaf.
                flowOf(RecommendationsResult.RecommendationsError.ApiError)
            }

            is NetworkResponse.Failure.OtherError -> {
                flowOf(RecommendationsResult.RecommendationsError.ApiError)
            }
        }
    }

    suspend fun saveJobs(jobs: List<Job>?, metaData: List<MetaData>?): SaveJobsResult {
        return runLoggedOrDefault("Error saving jobs list", SaveJobsResult.Failure) {
            // If applyResultId gives null, an empty list is saved instead.
            jobsDao.saveJobsWithDetails(jobs.applyResultId(metaData) ?: listOf())
            SaveJobsResult.Success
        }
    }
}
