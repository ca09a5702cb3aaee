/*
 * Converts stored alert settings into the UI config states for the email and push toggles.
 * configFor looks up a channel's setting and maps its frequency through toConfig. When the channel
 * has no setting, it falls back to that channel's default config, switched off. The email variant
 * also takes its visibility from the caller.
 */
package com.jalderex.jobs.feature.alerts.setup.ui

import com.jalderex.jobs.feature.alerts.AlertChannel
import com.jalderex.jobs.feature.alerts.AlertFrequency
import com.jalderex.jobs.feature.alerts.AlertSetting
import com.jalderex.jobs.feature.alerts.setup.logic.JobAlertsState
import com.jalderex.jobs.feature.alerts.setup.ui.jobalertconfig.JobAlertConfigState
import com.jalderex.jobs.feature.alerts.setup.ui.jobalertconfig.JobAlertOption

fun JobAlertsState.toEmailConfig(visible: Boolean) = configFor(AlertChannel.EMAIL).copy(
    visible = visible
)

fun JobAlertsState.toPushConfig(): JobAlertConfigState = configFor(AlertChannel.PUSH)

private fun JobAlertsState.configFor(channel: AlertChannel): JobAlertConfigState =
    alerts.find { it.channel == channel }?.toConfig()
        ?: JobAlertConfigState.fromNotificationType(channel).copy(turnedOn = false)

private fun AlertSetting.toConfig() = when (frequency) {
    // NEVER turns the toggle off but keeps the channel's default frequency option instead of a
    // mapped one.
    AlertFrequency.NEVER -> JobAlertConfigState(
        turnedOn = false,
        visible = true,
        frequency = JobAlertConfigState.fromNotificationType(channel).frequency
    )
    // INSTANT and TWICE_DAILY both map to FIRST_OPTION, so these two frequencies produce identical
    // config states.
    AlertFrequency.INSTANT -> JobAlertConfigState(
        turnedOn = true,
        visible = true,
        frequency = JobAlertOption.FIRST_OPTION
    )
    AlertFrequency.TWICE_DAILY -> JobAlertConfigState(
        turnedOn = true,
        visible = true,
        frequency = JobAlertOption.FIRST_OPTION
    )
    AlertFrequency.DAILY -> JobAlertConfigState(
        turnedOn = true,
        visible = true,
        frequency = JobAlertOption.SECOND_OPTION
    )
    AlertFrequency.WEEKLY -> JobAlertConfigState(
        turnedOn = true,
        visible = true,
        frequency = JobAlertOption.THIRD_OPTION
    )
}
