/*
 * Loads cached details for a job id as an application check result.
 */
package com.jalderex.jobs.feature.jobdetails

interface JobDetailsCache {
    suspend fun loadCachedJobDetails(jobId: Long): ApplicationCheckResult
}
