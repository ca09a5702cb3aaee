package com.jalderex.jobs.feature.jobs.result.usecase

interface MarkJobViewedUseCase {
    suspend fun updateServerSideId(jobId: Long, jobAlertId: Long?)
}
