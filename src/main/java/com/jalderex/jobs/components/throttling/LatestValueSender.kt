/*
 * Runs body for every accepted value and cancels any run still in progress, so only the newest
 * value's run is left to finish.
 */
package com.jalderex.jobs.components.throttling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class LatestValueSender<T>(
    scope: CoroutineScope,
    initial: T?,
    private val body: suspend (T) -> Unit
) : ThrottleSink<T> {

    /**
     * Declared before init so the initial accept finds the controller already set.
     */
    private val controller = ThrottleController(scope)

    init {
        if (initial != null) {
            accept(initial)
        }
    }

    override fun accept(value: T) {
        launch {
            body(value)
        }
    }

    override fun cancel() {
        controller.cancelJob()
    }

    fun launch(body: suspend () -> Unit): Deferred<Unit> {
        return controller.launch(body)
    }
}
