package com.jalderex.jobs.feature.jobdetails

internal suspend fun JobDetailsViewModel.loadSavedJobCoroutine() {
    // Uses the view model's own jobId, not a parameter.
    loadSavedJob(jobId)
}
