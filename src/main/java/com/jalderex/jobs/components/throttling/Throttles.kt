/*
 * Extension functions that build each throttle in the receiver scope and return it as its
 * interface type, so callers get that type rather than the concrete class.
 */
package com.jalderex.jobs.components.throttling

import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.throttleLeading(
    startImmediately: Boolean = false,
    body: suspend () -> Unit
): SuspendingThrottledTask {
    return LeadingThrottle(this, startImmediately, body)
}

/**
 * A null initial means no run starts at construction.
 */
fun <T> CoroutineScope.throttleLatest(
    initial: T? = null,
    body: suspend (T) -> Unit
): ThrottledProcessor<T> {
    return LatestValueThrottle(this, initial, body)
}

fun CoroutineScope.throttleTrailing(
    startImmediately: Boolean = false,
    body: suspend () -> Unit
): ThrottledRunnable {
    return TrailingThrottle(this, startImmediately, body)
}

fun <T> CoroutineScope.throttleLatestSend(
    initial: T? = null,
    body: suspend (T) -> Unit
): ThrottleSink<T> {
    return LatestValueSender(this, initial, body)
}
