/*
 * Outcome of reading the training-jobs flag: the stored value, or Error.
 */
package com.jalderex.jobs.feature.jobs.result.usecase

sealed class TrainingJobsStatusResult {

    data class Success(val excludeTrainingJobs: Boolean) : TrainingJobsStatusResult()

    object Error : TrainingJobsStatusResult()
}
