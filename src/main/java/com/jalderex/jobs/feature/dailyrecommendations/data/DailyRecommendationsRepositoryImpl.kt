/*
 * Keeps daily recommended jobs in a local store and serves them from there. fetch() asks the API
 * for recommendations and saves the returned jobs through the store. observeRecommendations()
 * streams whatever the store holds, keeping only ORDINARY and SAVED jobs and converting each to
 * Job. A failed network response becomes a thrown exception instead of a return value.
 */
package com.jalderex.jobs.feature.dailyrecommendations.data

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.components.network.retrofit.mapper.NetworkExceptionMapper
import com.jalderex.jobs.feature.dailyrecommendations.data.api.DailyRecommendationsApi
import com.jalderex.jobs.feature.dailyrecommendations.data.db.DailyRecommendationsRepository as DailyRecommendationsDao
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.applyResultId
import com.jalderex.jobs.feature.jobs.data.toJobFromDailyRecommendation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DailyRecommendationsRepositoryImpl(
    private val dailyRecommendationsApi: DailyRecommendationsApi,
    private val dailyRecommendationsDao: DailyRecommendationsDao,
    private val networkResponseFailureMapper: NetworkExceptionMapper
) : DailyRecommendationsRepository {

    // Only ordinary and saved jobs are shown as recommendations
    override fun observeRecommendations(): Flow<List<Job>> = dailyRecommendationsDao.observeJobs()
        .map { jobs -> jobs.filter { it.job.jobState == JobStatus.ORDINARY || it.job.jobState == JobStatus.SAVED } }
        .map { jobs -> jobs.map { it.toJobFromDailyRecommendation() } }

    /**
     * Returns nothing: callers see the new jobs through observeRecommendations. It returns
     * normally only after a Success has been saved. A Failure is turned into an exception by the
     * mapper and thrown.
     */
    override suspend fun fetch() {
        when (val result = dailyRecommendationsApi.fetchRecommendations()) {
            is NetworkResponse.Success -> with(result.body) {
                // Inside with(result.body), this.result is the DTO's nullable job list, not the
                // outer response. metaData is handed to applyResultId. A null outcome is saved as
                // an empty list.
                dailyRecommendationsDao.saveJobs(this.result.applyResultId(metaData).orEmpty())
            }

            is NetworkResponse.Failure ->
                throw networkResponseFailureMapper.map(result)
        }
    }

    /**
     * Counts every stored row without the state filter. It can be true while
     * observeRecommendations emits an empty list.
     */
    override suspend fun hasRecommendations(): Boolean = dailyRecommendationsDao.count() > 0
}
