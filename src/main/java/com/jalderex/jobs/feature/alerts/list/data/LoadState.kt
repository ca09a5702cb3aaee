/*
 * Load progress: Fetching or Retrying, grouped as LoadingState, and then Done.
 */
package com.jalderex.jobs.feature.alerts.list.data

sealed class LoadState {
    sealed class LoadingState : LoadState() {
        object Fetching : LoadingState()
        object Retrying : LoadingState()
    }
    object Done : LoadState()
}
