package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.feature.jobs.data.entity.toJobSkillEntity
import com.jalderex.jobs.feature.jobs.data.json.JobSearchRequest
import com.jalderex.jobs.feature.jobs.result.usecase.RefreshJobsUseCase
import com.jalderex.jobs.feature.jobs.result.usecase.toExcludeTrainingJobs
import com.jalderex.jobs.utils.coroutines.runLoggedOrDefault
import java.io.IOException

/**
 * Repository for jobs, backed by the jobs API and the local jobs DAO.
 */
internal class JobsRepositoryImpl(
    private val jobsApi: JobsApi,
    private val jobsDao: AbstractJobsRepository,
    private val getTrainingJobsStatusUseCase: RefreshJobsUseCase,
) : JobsRepository, JobSkillsSource {

    /**
     * Marks a job as hidden by updating its state in the local database.
     * @param jobId The ID of the job to update
     */
    override suspend fun hideJob(jobId: Long) {
        jobsDao.updateJobState(jobId, JobStatus.HIDDEN)
    }

    /**
     * Marks a job as saved by updating its state in the local database.
     * @param jobId The ID of the job to update
     */
    override suspend fun saveJob(jobId: Long) {
        jobsDao.updateJobState(jobId, JobStatus.SAVED)
    }

    /**
     * Retrieves the anonymous job search count from the API, falling back to the
     * local job count when the request fails with an IOException.
     *
     * @return Number of jobs
     * @throws IOException if the request fails and the local count is not positive
     */
    override suspend fun getJobsCount(): Int {
        // The refresh runs first because its result decides excludeTrainingJobs. An IOException
        // from either call falls back to the local count, and any other exception propagates.
        return try {
            val searchResult = getTrainingJobsStatusUseCase.getTrainingJobsStatus()
            val excludeTrainingJobs = searchResult.toExcludeTrainingJobs()
            // Only the first page is requested (cursor 0, 25 items), and only the total in
            // result.result is returned.
            val result = jobsApi.countAnonymousJobs(
                JobSearchRequest(
                    itemsPerPage = 25,
                    cursor = 0,
                    excludeTrainingJobs = excludeTrainingJobs,
                )
            )
            result.result
        } catch (e: IOException) {
            // If the local count is zero or negative, the original IOException is rethrown, so a
            // failed request never returns 0.
            val localJobsCount = jobsDao.getLocalJobCount("", "")
            if (localJobsCount > 0) {
                localJobsCount
            } else {
                throw e
            }
        }
    }

    override suspend fun getJob(jobId: Long): Job? {
        return jobsDao.getJobById(jobId)
    }

    /**
     * Saves a skill for a job in the database.
     * @param jobId The ID of the job to update
     * @param skill The skill to associate with the job
     * @return JobsListAction indicating success or failure
     */
    override suspend fun saveSkill(jobId: Long, skill: Skill): JobsListAction {
        // A failure inside the block yields the default Refresh, and a completed insert yields
        // Retry.
        return runLoggedOrDefault(
            key = "An error occurred during saving job skill into database",
            defaultValue = JobsListAction.Refresh,
        ){
            jobsDao.insertJobSkill(skill.toJobSkillEntity(jobId))
            JobsListAction.Retry
        }
    }

    /**
     * Marks a job as ordinary by resetting its state in the local database.
     * @param jobId The ID of the job to update
     */
    override suspend fun unsaveJob(jobId: Long) {
        jobsDao.updateJobState(jobId, JobStatus.ORDINARY)
    }

    /**
     * Gets the applied jobs count from the local database.
     * @return ApplyJobsState Success with the count, or the default state on error
     */
    override suspend fun getAppliedJobsCount(): ApplyJobsState {
        // Errors are turned into Initial rather than thrown. Success passes the stored count
        // through.
        return runLoggedOrDefault(
            key = "An error occurred during getting saved jobs count!",
            defaultValue = ApplyJobsState.Initial
        ){
            val appliedJobsCount = jobsDao.countJobsWithApplicationStatus()
            ApplyJobsState.Success(appliedJobsCount = appliedJobsCount)
        }
    }
    
    /**
     * Updates a job in the database.
     * @param job The job to update in the database
     */
    override suspend fun updateJob(job: Job) {
        jobsDao.saveJobIfNeeded(job)
    }
}
