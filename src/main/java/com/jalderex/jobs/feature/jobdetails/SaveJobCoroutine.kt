package com.jalderex.jobs.feature.jobdetails

internal suspend fun JobDetailsViewModel.logJobViewCoroutine(state: ScreenState.DataReady) {
    // The view is logged before it is recorded for the view-log sync.
    eventLogs.logJobViewed(state.job)
    recordJobView()
}
