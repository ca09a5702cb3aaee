package com.jalderex.jobs.feature.jobs.result.usecase

interface AutoUpdateUseCase {
    suspend fun setAutoUpdateEnabled(isEnabled: Boolean): SaveTrainingJobsStatusResult
}
