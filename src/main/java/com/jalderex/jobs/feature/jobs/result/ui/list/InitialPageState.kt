/*
 * Models the states of a job list's first page as a closed set: idle, loading with a known job
 * count, failed with a retry callback, or loaded with counts, alert setup, connectivity and
 * next-page status.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list

import com.jalderex.jobs.feature.jobs.paging.JobAlertsState

sealed class InitialPageState { // TODO can it be sealed class ?????
    data class Loaded(
        val totalJobsCount: Int = 0,
        val jobsAlertsConfigured: JobAlertsState = JobAlertsState.NotConfigured,
        val dataSource: ConnectivityState = ConnectivityState.Online,
        val nextPageLoadingState: NextPageLoadingState = NextPageLoadingState.NextPageIdle,
    ) : InitialPageState()

    /**
     * Unlike the other states, totalJobsCount can be null here.
     */
    data class InitialPageLoadingError(
        val errorType: ConnectionState,
        val retry: () -> Unit,
        val totalJobsCount: Int?,
    ) : InitialPageState()

    data class FirstPageLoading(
        val totalJobsCount: Int,
    ) : InitialPageState()

    object InitialPageIdle : InitialPageState()
}
