/*
 * Reloads the job for the view model's current jobId.
 */
package com.jalderex.jobs.feature.jobdetails

internal suspend fun JobDetailsViewModel.reloadJobCoroutine() {
    reloadJob(jobId)
}
