/*
 * Tracks the system default network and exposes it as a state flow of ConnectivityState. The
 * constructor registers a callback. Its onAvailable and onLost events write Available or Lost into
 * one MutableStateFlow, which currentState reads and observeState hands out. The state is Lost
 * until the first callback arrives. close unregisters the callback through the stored stop action.
 */
package com.jalderex.jobs.utils.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import java.io.Closeable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class NetworkConnectivityMonitor(
    context: Context
) : ConnectivityChecker, Closeable {

    private val state = MutableStateFlow<ConnectivityState>(ConnectivityState.Lost)
    /**
     * init replaces this with the unregister call; until then, close does nothing.
     */
    private var stopAction: () -> Unit = NoOpAction

    init {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val cb = ConnectivityCallback()
        cm.registerDefaultNetworkCallback(cb)
        stopAction = { cm.unregisterNetworkCallback(cb) }
    }

    override fun currentState(): ConnectivityState = state.value
    /**
     * A new collector gets the current value first, and equal values set in a row are not emitted
     * again.
     */
    override fun observeState(): Flow<ConnectivityState> = state
    override fun close() = stopAction()
    fun setState(newState: ConnectivityState) { state.value = newState }

    private companion object {
        fun publish(monitor: NetworkConnectivityMonitor, newState: ConnectivityState) {
            monitor.setState(newState)
        }
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() = Unit
    }

    private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            publish(this@NetworkConnectivityMonitor, ConnectivityState.Available)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            publish(this@NetworkConnectivityMonitor, ConnectivityState.Lost)
        }
    }
}
