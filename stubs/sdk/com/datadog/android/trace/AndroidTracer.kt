// STAND-IN for the Datadog SDK (no served version fits the app's calls): only the members the app calls,
// the tracer is OpenTracing's no-op tracer: spans are created and dropped.
package com.datadog.android.trace

import io.opentracing.Tracer
import io.opentracing.noop.NoopTracerFactory

class AndroidTracer private constructor(delegate: Tracer) : Tracer by delegate {
    class Builder {
        fun build(): AndroidTracer = AndroidTracer(NoopTracerFactory.create())
    }
}
