/*
 * Base for daily recommendation storage. Subclasses delete, count, observe and save recommendation
 * records, and saveJobs replaces the whole set in a fixed order.
 */
package com.jalderex.jobs.feature.dailyrecommendations.data.db

import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.jalderex.jobs.feature.jobs.data.Job
import kotlinx.coroutines.flow.Flow

abstract class DailyRecommendationsRepository(
    private val jobsDao: AbstractJobsRepository
) {

    constructor(
        database: ApplicationDataBase
    ) : this(
        database.jobsDao()
    )

    abstract fun deleteAll()

    abstract fun observeJobs(): Flow<List<DailyRecommendationJob>>

    abstract suspend fun count(): Int

    abstract suspend fun saveEntities(jobs: List<DailyRecommendationsEntity>)

    /**
     * Clears the stored recommendations, saves the jobs and records each of them as a daily recommendation.
     */
    open suspend fun saveJobs(jobs: List<Job>) {
        // Clearing first means only the jobs of this call stay recommended; an empty list leaves
        // none.
        deleteAll()
        jobsDao.saveJobsList(jobs)

        // Each record holds only the job id; the full job data is stored through jobsDao.
        val stashedJobEntities = jobs.map {
            DailyRecommendationsEntity(it.jobId)
        }

        saveEntities(stashedJobEntities)
    }
}
