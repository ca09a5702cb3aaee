// STAND-IN for the Datadog SDK (no served version fits the app's calls): only the members the app calls,
package com.datadog.android.trace

object Tracing {
    @Volatile
    private var configuration: TracingConfiguration? = null

    @JvmStatic
    fun enable(tracingConfiguration: TracingConfiguration) {
        configuration = tracingConfiguration
    }
}
