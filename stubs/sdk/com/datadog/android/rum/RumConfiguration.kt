// STAND-IN for the Datadog SDK (no served version fits the app's calls): only the members the app calls,
package com.datadog.android.rum

class RumConfiguration private constructor(
    val applicationId: String,
    val trackUserInteractions: Boolean,
    val trackLongTasks: Boolean,
    val sessionSampleRate: Float,
) {
    class Builder(private val applicationId: String) {
        private var trackUserInteractions = false
        private var trackLongTasks = false
        private var sessionSampleRate = 100f

        fun trackUserInteractions(): Builder = apply { trackUserInteractions = true }

        fun trackLongTasks(): Builder = apply { trackLongTasks = true }

        fun setSessionSampleRate(sampleRate: Float): Builder = apply { sessionSampleRate = sampleRate }

        fun build(): RumConfiguration = RumConfiguration(applicationId, trackUserInteractions, trackLongTasks, sessionSampleRate)
    }
}
