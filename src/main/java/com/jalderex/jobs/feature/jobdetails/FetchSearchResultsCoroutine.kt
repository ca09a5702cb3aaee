package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.feature.jobs.result.usecase.toExcludeTrainingJobs

/**
 * The imported map extension reduces the refresh result to a Boolean.
 */
internal suspend fun JobDetailsViewModel.excludesTrainingJobsCoroutine(): Boolean =
    getTrainingJobsStatus.refreshJobs().toExcludeTrainingJobs()
