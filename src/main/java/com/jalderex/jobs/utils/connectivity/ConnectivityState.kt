/*
 * Connectivity state with two values: a network is either available or lost.
 */
package com.jalderex.jobs.utils.connectivity

sealed class ConnectivityState {
    object Available : ConnectivityState()
    object Lost : ConnectivityState()
}
