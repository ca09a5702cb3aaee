package com.jalderex.jobs.feature.jobdetails

internal suspend fun JobDetailsViewModel.saveJobCoroutine(state: ScreenState.DataReady) {
    // The view is logged before related jobs are requested.
    eventLogs.logJobViewed(state.job)
    requestRelated()
}
