/*
 * Declares suspending save and hide and their reversals, each by job id.
 */
package com.jalderex.jobs.feature.jobs.actions.data

interface JobActionSource {
    suspend fun hideJob(jobId: Long)

    suspend fun saveJob(jobId: Long)

    suspend fun unsaveJob(jobId: Long)

    suspend fun unhideJob(jobId: Long)
}
