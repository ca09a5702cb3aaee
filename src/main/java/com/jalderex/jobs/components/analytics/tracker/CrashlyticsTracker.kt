/*
 * Drives Crashlytics crash collection from the shared analytics toggle.
 */
package com.jalderex.jobs.components.analytics.tracker

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalderex.jobs.feature.dev.DevFlags

class CrashlyticsTracker(
    private val firebaseCrashlytics: FirebaseCrashlytics,
) : AnalyticsToggle {
    override fun setEnabled(enabled: Boolean) {
        // Collection is on only when the requested flag and DevFlags.isDevBuild() are both true;
        // on any other build this call always turns it off.
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(enabled && DevFlags.isDevBuild())
    }
}
