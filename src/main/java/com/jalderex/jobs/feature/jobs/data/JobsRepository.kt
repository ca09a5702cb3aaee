/*
 * Declares per-job save, hide and unsave, a nullable single-job lookup, an update, and job counts.
 */
package com.jalderex.jobs.feature.jobs.data

interface JobsRepository {
    suspend fun hideJob(jobId: Long)

    suspend fun saveJob(jobId: Long)

    suspend fun getJobsCount(): Int

    suspend fun getJob(jobId: Long): Job?

    suspend fun unsaveJob(jobId: Long)

    suspend fun getAppliedJobsCount(): ApplyJobsState

    suspend fun updateJob(job: Job)
}
