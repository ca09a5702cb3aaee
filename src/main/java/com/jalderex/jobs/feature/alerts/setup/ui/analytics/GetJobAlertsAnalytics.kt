/*
 * Builds the analytics event for saving a job alert: each call yields a key GET_JOB_ALERTS event
 * on the job alert screen and component with the save action, and the caller's map is passed
 * through unchanged as custom parameters.
 */
package com.jalderex.jobs.feature.alerts.setup.ui.analytics

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters

class GetJobAlertsAnalytics : AlertsAnalyticsMapper {

    override fun mapToEvent(additionalParameters: Map<String, Any?>): GA4AnalyticParameters =
        GA4AnalyticParameters(
            AnalyticsEventType.GET_JOB_ALERTS,
            isKey = true,
            AnalyticsScreen.JOB_ALERT,
            AnalyticsComponent.JOB_ALERT,
            AnalyticsAction.SAVE_JOB_ALERT,
            customParameters = additionalParameters
        )

}
