/*
 * Builds one set of GA4 analytics parameters from an alert's job title and location and its push
 * and email config states.
 */
package com.jalderex.jobs.feature.alerts.setup.ui.analytics

import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.feature.alerts.setup.ui.jobalertconfig.JobAlertConfigState

interface AlertsAnalyticsFactory {
    fun createEvent(
        jobTitle: String,
        jobLocation: String,
        pushNotification: JobAlertConfigState,
        emailNotification: JobAlertConfigState
    ): GA4AnalyticParameters
}
