/*
 * Loads the job details for the view model's current jobId.
 */
package com.jalderex.jobs.feature.jobdetails

internal suspend fun JobDetailsViewModel.fetchJobByIdCoroutine() =
    showJobDetailsUseCase.loadJobDetails(jobId)
