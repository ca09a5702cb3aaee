package com.jalderex.jobs.feature.jobs.actions.data

interface JobActionSource {
    suspend fun removeAction(jobId: Long)

    suspend fun removeActionsForJob(jobId: Long)

    suspend fun getActionsForJob(jobId: Long)

    suspend fun getAllActions(jobId: Long)
}
