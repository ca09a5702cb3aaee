/*
 * Outcome of saving the training jobs' status: a Success or Failure singleton carrying no data.
 */
package com.jalderex.jobs.feature.jobs.result.usecase

sealed class SaveTrainingJobsStatusResult {
    object Success : SaveTrainingJobsStatusResult()
    object Failure : SaveTrainingJobsStatusResult()
}
