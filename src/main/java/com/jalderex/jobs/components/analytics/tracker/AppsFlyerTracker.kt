/*
 * Switches AppsFlyer tracking on or off through the AnalyticsToggle contract.
 */
package com.jalderex.jobs.components.analytics.tracker

import android.content.Context
import com.appsflyer.AppsFlyerLib

class AppsFlyerTracker(
    private val context: Context,
    private val appsFlyer: AppsFlyerLib,
) : AnalyticsToggle {
    override fun setEnabled(enabled: Boolean) {
        when {
            // Start is only called when the SDK reports itself stopped, so enabling while it
            // already runs makes no call; every disable calls stop.
            enabled && appsFlyer.isStopped -> appsFlyer.start(context)
            !enabled -> appsFlyer.stop(true, context)
            else -> Unit
        }
    }
}
