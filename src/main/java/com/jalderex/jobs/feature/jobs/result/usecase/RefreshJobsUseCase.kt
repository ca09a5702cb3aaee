/*
 * Declares reading the training jobs status as a result type.
 */
package com.jalderex.jobs.feature.jobs.result.usecase

interface RefreshJobsUseCase {
    suspend fun getTrainingJobsStatus(): TrainingJobsStatusResult
}
