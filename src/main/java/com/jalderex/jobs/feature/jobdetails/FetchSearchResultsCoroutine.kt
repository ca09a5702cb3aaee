package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.feature.jobs.result.usecase.toExcludeTrainingJobs

/**
 * The imported map extension reduces the training-jobs status to a Boolean.
 */
internal suspend fun JobDetailsViewModel.excludesTrainingJobsCoroutine(): Boolean =
    getTrainingJobsStatus.getTrainingJobsStatus().toExcludeTrainingJobs()
