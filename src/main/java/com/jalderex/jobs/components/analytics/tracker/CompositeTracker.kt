/*
 * Passes one enable or disable call to every toggle in its list, in list order; an empty list
 * makes the call a no-op.
 */
package com.jalderex.jobs.components.analytics.tracker

class CompositeTracker(
    private val analytics: List<AnalyticsToggle>,
) : AnalyticsToggle {
    override fun setEnabled(enabled: Boolean) {
        analytics.forEach { it.setEnabled(enabled) }
    }
}
