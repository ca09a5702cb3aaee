/*
 * Turns a map of extra parameters, whose values may be null, into GA4 analytics parameters.
 */
package com.jalderex.jobs.feature.alerts.setup.ui.analytics

import com.jalderex.jobs.components.analytics.GA4AnalyticParameters

interface AlertsAnalyticsMapper {
    fun mapToEvent(additionalParameters: Map<String, Any?>): GA4AnalyticParameters
}
