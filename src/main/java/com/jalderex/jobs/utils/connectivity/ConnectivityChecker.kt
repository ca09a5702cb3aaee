package com.jalderex.jobs.utils.connectivity

import kotlinx.coroutines.flow.Flow

/**
 * Current network state and its changes; NetworkConnectivityMonitor is the app's implementation.
 */
interface ConnectivityChecker {
    fun currentState(): ConnectivityState
    fun observeState(): Flow<ConnectivityState>
}
