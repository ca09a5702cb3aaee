/*
 * Owns the one coroutine scope in which connectivity-driven syncing and on-demand pulls run. start
 * launches the collector in the current scope, stop cancels that scope, and restart replaces it
 * with a fresh one before relaunching. The SupervisorJob keeps one failed child from cancelling
 * its siblings.
 */
package com.jalderex.jobs.components.sync

import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SyncController(
    private val connectivity: ConnectivityChecker,
    private val syncManager: SyncTarget,
    private val backgroundSyncScheduler: SyncListener,
    private val dispatcher: CoroutineDispatcher
) {
    private var scope: CoroutineScope = createScope()

    fun createScope() = CoroutineScope(dispatcher + SupervisorJob())

    fun restart() {
        // Cancelling before replacing ends the old collector, so two collectors never run at once.
        scope.cancel("restarting synchronization by request")
        scope = createScope()
        launchSync(scope)
    }

    fun start() {
        launchSync(scope)
    }

    // Pushes while connected, otherwise hands over to the background scheduler
    fun launchSync(scope: CoroutineScope) = scope.launch {
        // collectLatest cancels an unfinished push or scheduleSync when connectivity changes.
        connectivity.observeState().collectLatest {
            when(it) {
                is ConnectivityState.Available -> syncManager.push()
                else -> backgroundSyncScheduler.scheduleSync()
            }
        }
    }

    fun stop() {
        // The cancelled scope stays in place, so start and syncNow launch nothing until restart
        // creates a new one.
        scope.cancel("stopping synchronization by request")
    }

    suspend fun syncNow() = scope.launch {
        syncManager.pull()
    }.join()
}
