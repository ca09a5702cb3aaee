/*
 * Turns the Braze SDK on or off through the AnalyticsToggle contract.
 */
package com.jalderex.jobs.components.analytics.tracker

import android.content.Context
import com.braze.Braze

class BrazeTracker(
    private val context: Context,
) : AnalyticsToggle {
    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            Braze.enableSdk(context)
        } else {
            // Disabling both shuts the SDK off and wipes its local data; enabling only re-enables
            // the SDK and restores nothing.
            Braze.disableSdk(context)
            Braze.wipeData(context)
        }
    }
}
