/*
 * Suspending lookup of a job by id, giving JobDetailsResult as Success or Failure.
 */
package com.jalderex.jobs.feature.jobdetails

interface JobDetailsLoader {
    suspend fun loadJobDetails(jobId: Long): JobDetailsResult
}
