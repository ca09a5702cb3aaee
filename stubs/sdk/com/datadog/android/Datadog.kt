// STAND-IN for the Datadog SDK (no served version fits the app's calls): only the members the app calls,
// no network: initialisation is recorded in memory.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

object Datadog {
    @Volatile
    private var configuration: Configuration? = null

    @Volatile
    private var consent: TrackingConsent = TrackingConsent.PENDING

    /** Records the configuration and consent; a second call is ignored, as in the real SDK. */
    @JvmStatic
    fun initialize(context: Context, configuration: Configuration, trackingConsent: TrackingConsent) {
        if (this.configuration != null) return
        this.configuration = configuration
        consent = trackingConsent
    }
}
