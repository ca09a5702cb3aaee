package com.jalderex.jobs.feature.jobs.result.usecase

interface MarkJobViewedUseCase {
    suspend fun markJobViewed(jobId: Long, jobAlertId: Long?)
}
