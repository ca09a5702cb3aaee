/*
 * Forwards the shared enable flag straight to Firebase Performance collection, with no further
 * condition.
 */
package com.jalderex.jobs.components.analytics.tracker

import com.google.firebase.perf.FirebasePerformance

class PerformanceTracker(
    private val firebasePerformance: FirebasePerformance,
) : AnalyticsToggle {
    override fun setEnabled(enabled: Boolean) {
        firebasePerformance.setPerformanceCollectionEnabled(enabled)
    }
}
