package com.jalderex.jobs.components.throttling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Like LatestValueThrottle, but process returns the body's result: an equal value joins the
 * running job, a different value cancels it and starts again.
 */
class LatestResultThrottle<T, R>(
    private val scope: CoroutineScope,
    private val body: suspend (T) -> R
) {
    private var job: Deferred<R>? = null
    private var lastValue: T? = null

    suspend fun process(value: T): R = submit(value).await()

    fun cancel() {
        job?.cancel()
    }

    private fun submit(value: T): Deferred<R> {
        val currentJob = job
        if (currentJob != null && currentJob.isActive && lastValue == value) return currentJob
        currentJob?.cancel()
        lastValue = value
        return scope.async { body(value) }.also { job = it }
    }
}

fun <T, R> CoroutineScope.throttledProcessor(body: suspend (T) -> R): LatestResultThrottle<T, R> =
    LatestResultThrottle(this, body)
