package com.jalderex.jobs.feature.jobdetails

internal suspend fun JobDetailsViewModel.jobDetailsLoadCoroutine() {
    // Refresh finishes before similar jobs start loading.
    requestRefresh(ensureJobStored())
    loadSimilarJobs()
}
