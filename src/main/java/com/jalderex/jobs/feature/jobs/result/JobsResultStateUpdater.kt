/*
 * Pure functions that compute the next InitialPageState after connectivity events. Each returns a
 * copy with one flag changed in the first matching branch, or the same instance when no branch
 * matches. Here the ui.list ConnectivityState is named ConnectionState and the ui.list
 * ConnectionState is named ErrorType. Both are apart from the utils ConnectivityState, which
 * carries the network status.
 */
package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.jobs.result.ui.list.ConnectivityState as ConnectionState
import com.jalderex.jobs.feature.jobs.result.ui.list.ConnectionState as ErrorType
import com.jalderex.jobs.feature.jobs.result.ui.list.InitialPageState
import com.jalderex.jobs.feature.jobs.result.ui.list.NextPageLoadingState
import com.jalderex.jobs.utils.connectivity.ConnectivityState

object JobsResultStateUpdater {

    fun applyConnectivity(
        currentState: InitialPageState,
        newConnectivityState: ConnectivityState
    ): InitialPageState {
        // Only Available counts as online; Lost gives false.
        val canGoOnline = newConnectivityState == ConnectivityState.Available

        // Branches are checked in order, so a Loaded state with an Offline data source gets only
        // canGoOnline updated, even if its next-page error is also a ConnectionError.
        return if (currentState is InitialPageState.Loaded &&
            currentState.dataSource is ConnectionState.Offline
        ) {
            currentState.copy(dataSource = currentState.dataSource.copy(canGoOnline = canGoOnline))
        } else if (
            currentState is InitialPageState.Loaded &&
            currentState.nextPageLoadingState is NextPageLoadingState.NextPageLoadingRetryableError &&
            currentState.nextPageLoadingState.errorType is ErrorType.ConnectionError
        ) {
            currentState.copy(
                nextPageLoadingState = currentState.nextPageLoadingState.copy(
                    errorType = currentState.nextPageLoadingState.errorType.copy(isOnline = canGoOnline)
                )
            )
        } else if (currentState is InitialPageState.InitialPageLoadingError &&
            currentState.errorType is ErrorType.ConnectionError
        ) {
            currentState.copy(
                errorType = currentState.errorType.copy(isOnline = canGoOnline)
            )
        } else {
            // Any other state or error type passes through unchanged.
            currentState
        }
    }

    fun applyOffline(currentState: InitialPageState): InitialPageState {
        // Unlike applyConnectivity, the next-page ConnectionError is checked before the Offline
        // data source, so a Loaded state that has both only gets the error marked as already
        // displayed.
        return if (currentState is InitialPageState.Loaded &&
            currentState.nextPageLoadingState is NextPageLoadingState.NextPageLoadingRetryableError &&
            currentState.nextPageLoadingState.errorType is ErrorType.ConnectionError
        ) {
            // The existing ConnectionError is copied, so its other fields, including isOnline,
            // are kept.
            currentState.copy(
                nextPageLoadingState = currentState.nextPageLoadingState.copy(
                    errorType = currentState.nextPageLoadingState.errorType.copy(
                        offlineWasAlreadyDisplayed = true,
                    )
                )
            )
        } else if (
            currentState is InitialPageState.InitialPageLoadingError &&
            currentState.errorType is ErrorType.ConnectionError
        ) {
            currentState.copy(
                errorType = currentState.errorType.copy(offlineWasAlreadyDisplayed = true)
            )
        } else if (
            currentState is InitialPageState.Loaded &&
            currentState.dataSource is ConnectionState.Offline
        ) {
            // Reached only when the next page is not in a ConnectionError retry state.
            currentState.copy(
                dataSource = currentState.dataSource.copy(offlineMessageAlreadyShown = true)
            )
        } else {
            currentState
        }
    }
}
