/*
 * A ThrottledRunnable whose work runs as one suspending call, execute.
 */
package com.jalderex.jobs.components.throttling

interface SuspendingThrottledTask : ThrottledRunnable {
    suspend fun execute()
}
