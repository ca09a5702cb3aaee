package com.jalderex.jobs.feature.jobs.result.ui.list

sealed class NextPageLoadingState {
    object NextPageIdle : NextPageLoadingState() // TODO can it be sealed class ?????
    /**
     * Pairs the error kind with the action to run when retrying.
     */
    data class NextPageLoadingRetryableError(
        val errorType: ConnectionState,
        val retry: () -> Unit,
    ) : NextPageLoadingState() // TODO can it be sealed class ?????
}
