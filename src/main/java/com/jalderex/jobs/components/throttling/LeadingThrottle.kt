/*
 * Runs body at most once at a time. A call while a run is active joins that run instead of
 * restarting it, and a call after it ends starts a fresh run. flow reports whether the
 * controller's job is running.
 */
package com.jalderex.jobs.components.throttling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

class LeadingThrottle(
    scope: CoroutineScope,
    startImmediately: Boolean = false,
    private val body: suspend () -> Unit
) : SuspendingThrottledTask {

    private val controller = ThrottleController(scope)

    init {
        if (startImmediately) {
            run()
        }
    }

    val job: Deferred<Unit>?
        get() = controller.job

    val flow: Flow<Boolean>
        get() = controller.flow

    fun launch(body: suspend () -> Unit): Deferred<Unit> {
        return controller.launch(body)
    }

    override fun cancel() {
        controller.cancelJob()
    }

    // Reuses the active job instead of starting a new one.
    fun ensureJob(): Deferred<Unit> {
        // A finished or cancelled job is inactive, so it is replaced by a new launch.
        return job
            ?.takeIf { it.isActive }
            ?: launch(body)
    }

    override fun run() {
        ensureJob()
    }

    override suspend fun execute() {
        val job = ensureJob()
        job.await()
    }
}
