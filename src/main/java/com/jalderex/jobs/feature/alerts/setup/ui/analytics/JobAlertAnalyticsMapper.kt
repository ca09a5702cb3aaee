/*
 * Turns the alert form's title, location and the push and email channel states into one analytics
 * event. Each channel state becomes a frequency label, the labels and the title and location go
 * into a custom parameter map, and the injected AlertsAnalyticsMapper supplies the event's fixed
 * fields.
 */
package com.jalderex.jobs.feature.alerts.setup.ui.analytics

import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.feature.alerts.setup.ui.jobalertconfig.JobAlertConfigState
import com.jalderex.jobs.feature.alerts.setup.ui.jobalertconfig.JobAlertOption

class JobAlertAnalyticsMapper(val analytics: AlertsAnalyticsMapper) : AlertsAnalyticsFactory {

    override fun createEvent(
        jobTitle: String,
        jobLocation: String,
        pushNotificationState: JobAlertConfigState,
        emailNotificationState: JobAlertConfigState
    ): GA4AnalyticParameters {
        // A channel that is switched off or hidden reports "never" whatever frequency it holds;
        // e.g. visible, off and THIRD_OPTION still gives "never".
        val pushNotificationFrequency = if (!pushNotificationState.turnedOn ||
            !pushNotificationState.visible
        ) "never" else when (pushNotificationState.frequency) {
            // FIRST_OPTION gets a different label for each channel: "twiceDaily" for push, but
            // "instant" for email below.
            JobAlertOption.FIRST_OPTION -> "twiceDaily"
            JobAlertOption.SECOND_OPTION -> "daily"
            JobAlertOption.THIRD_OPTION -> "weekly"
        }

        val emailNotificationFrequency = if (!emailNotificationState.turnedOn ||
            !emailNotificationState.visible
        ) "never" else when (emailNotificationState.frequency) {
            JobAlertOption.FIRST_OPTION -> "instant"
            JobAlertOption.SECOND_OPTION -> "daily"
            JobAlertOption.THIRD_OPTION -> "weekly"
        }

        return analytics.mapToEvent(
            mutableMapOf<String, Any?>(
                "push_notification_frequency" to pushNotificationFrequency,
                "email_notification_frequency" to emailNotificationFrequency
            ).apply {
                // A blank title or location is stored as a null value under its key, not as an
                // empty or whitespace string.
                put(
                    "job_title", jobTitle.ifBlank { null }
                )
                put(
                    "job_location",
                    jobLocation.ifBlank { null }
                )
            }
        )
    }

}
