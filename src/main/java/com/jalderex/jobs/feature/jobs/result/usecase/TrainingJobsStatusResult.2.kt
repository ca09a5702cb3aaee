package com.jalderex.jobs.feature.jobs.result.usecase

/**
 * Outcome of saving the training jobs status; neither case carries data.
 */
sealed class TrainingJobsStatusResult {
    object Success : TrainingJobsStatusResult()
    object Failure : TrainingJobsStatusResult()
}
