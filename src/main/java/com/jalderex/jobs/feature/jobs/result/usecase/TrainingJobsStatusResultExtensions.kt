/*
 * Maps a status to a Boolean; a failed read means training jobs are kept.
 */
package com.jalderex.jobs.feature.jobs.result.usecase

fun TrainingJobsStatusResult.toExcludeTrainingJobs() = when (this) {
    TrainingJobsStatusResult.Error -> false
    is TrainingJobsStatusResult.Success -> excludeTrainingJobs
}
