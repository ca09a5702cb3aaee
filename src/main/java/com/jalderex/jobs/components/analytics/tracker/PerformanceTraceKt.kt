/*
 * Wraps a block in a named Firebase Performance trace, started just before the block runs and
 * stopped just after it.
 */
package com.jalderex.jobs.components.analytics.tracker

import com.google.firebase.perf.FirebasePerformance

internal fun trace(name: String, body: () -> Unit) {
    FirebasePerformance.getInstance().newTrace(name).also {
        it.start()
        // The body runs synchronously between start and stop; if it throws, the exception
        // propagates before stop is reached.
        body()
        it.stop()
    }
}
