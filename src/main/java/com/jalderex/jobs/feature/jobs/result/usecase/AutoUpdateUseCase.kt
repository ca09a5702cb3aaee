/*
 * Declares saving the training jobs status, which reports Success or Failure.
 */
package com.jalderex.jobs.feature.jobs.result.usecase

interface AutoUpdateUseCase {
    suspend fun saveTrainingJobsStatus(isEnabled: Boolean): SaveTrainingJobsStatusResult
}
