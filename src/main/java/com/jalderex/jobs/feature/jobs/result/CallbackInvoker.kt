/*
 * Wraps a retryable next-page loading error as a no-argument callback that calls its retry.
 */
package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.jobs.result.ui.list.NextPageLoadingState

private class CallbackInvoker(
    private val error: NextPageLoadingState.NextPageLoadingRetryableError,
) : () -> Unit {
    override fun invoke() { error.retry() }
}
