/*
 * Runs body for submitted values and cancels the running job when a different value arrives; a
 * repeat of the value in progress joins that job instead. Both accept, which does not wait, and
 * process, which awaits, go through submit, which records the last launched value.
 */
package com.jalderex.jobs.components.throttling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class LatestValueThrottle<T>(
    scope: CoroutineScope,
    initial: T?,
    private val body: suspend (T) -> Unit
) : ThrottledProcessor<T> {

    private val controller = ThrottleController(scope)
    private var lastValue: T? = null

    init {
        if (initial != null) {
            accept(initial)
        }
    }

    val job: Deferred<Unit>?
        get() = controller.job

    fun launch(body: suspend () -> Unit): Deferred<Unit> {
        return controller.launch(body)
    }

    override fun accept(value: T) {
        submit(value)
    }

    override suspend fun process(value: T) {
        val job = submit(value)
        // If a different value is submitted meanwhile, this job is cancelled and await throws
        // CancellationException.
        job.await()
    }

    override fun cancel() {
        controller.cancelJob()
    }

    // Reuses the active job while the same value is still being processed.
    fun submit(value: T): Deferred<Unit> {
        val currentJob = job

        // Values are compared with equals: submitting 5 while 5 runs returns the same job, and
        // submitting 6 cancels it and launches a new one.
        val shouldLaunch =
            currentJob == null ||
            !currentJob.isActive ||
            lastValue != value

        if (!shouldLaunch) return currentJob!!

        lastValue = value

        return launch {
            body(value)
        }
    }
}
