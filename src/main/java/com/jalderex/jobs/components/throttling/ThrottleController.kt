/*
 * Holds at most one job launched in the given scope and cancels the previous job before each
 * launch. Through flow, it reports whether a launched body is running.
 */
package com.jalderex.jobs.components.throttling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ThrottleController(private val scope: CoroutineScope) {

    var job: Deferred<Unit>? = null

    private val runningState = MutableStateFlow(false)

    private val running: Flow<Boolean> = runningState.asStateFlow()

    val flow: Flow<Boolean>
        get() = running

    fun cancelJob() {
        job?.cancel()
    }

    fun launch(body: suspend () -> Unit): Deferred<Unit> {
        cancelJob()

        return scope.async {
            runningState.value = true

            // The finally block resets the flag even when body throws or is cancelled.
            try {
                body()
            } finally {
                runningState.value = false
            }
        }.also {
            // Stored after async returns, so the next launch or cancelJob can cancel this job.
            job = it
        }
    }
}
