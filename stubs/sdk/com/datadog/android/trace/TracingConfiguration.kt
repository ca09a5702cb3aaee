// STAND-IN for the Datadog SDK (no served version fits the app's calls): only the members the app calls,
package com.datadog.android.trace

class TracingConfiguration private constructor() {
    class Builder {
        fun build(): TracingConfiguration = TracingConfiguration()
    }
}
