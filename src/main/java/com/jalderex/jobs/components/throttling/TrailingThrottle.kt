/*
 * Restarts body on every call to run and cancels the run in progress, so after a burst of calls
 * only the last call's run can complete.
 */
package com.jalderex.jobs.components.throttling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class TrailingThrottle(
    scope: CoroutineScope,
    startImmediately: Boolean = false,
    private val body: suspend () -> Unit
) : ThrottledRunnable {

    private val controller = ThrottleController(scope)

    init {
        if (startImmediately) {
            run()
        }
    }

    fun launch(body: suspend () -> Unit): Deferred<Unit> {
        return controller.launch(body)
    }

    override fun cancel() {
        controller.cancelJob()
    }

    override fun run() {
        launch(body)
    }
}
