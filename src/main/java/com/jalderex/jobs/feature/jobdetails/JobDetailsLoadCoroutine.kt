package com.jalderex.jobs.feature.jobdetails

internal suspend fun JobDetailsViewModel.jobDetailsLoadCoroutine() {
    // The job is shown before similar jobs start loading.
    showStoredJob(ensureJobStored())
    loadSimilarJobs()
}
