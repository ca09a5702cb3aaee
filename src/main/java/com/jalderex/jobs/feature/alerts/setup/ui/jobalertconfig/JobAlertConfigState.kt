/*
 * Holds one alert channel's form state: whether it is switched on, whether it is shown, and which
 * frequency is chosen.
 */
package com.jalderex.jobs.feature.alerts.setup.ui.jobalertconfig

import com.jalderex.jobs.feature.alerts.AlertChannel

data class JobAlertConfigState(
    val turnedOn: Boolean,
    val visible: Boolean,
    val frequency: JobAlertOption
) {
    companion object {
        /**
         * Defaults are on and visible, with push starting at FIRST_OPTION and email at
         * SECOND_OPTION.
         */
        fun fromNotificationType(type: AlertChannel) = JobAlertConfigState(
            true,
            true,
            when (type) {
                AlertChannel.PUSH -> JobAlertOption.FIRST_OPTION
                AlertChannel.EMAIL -> JobAlertOption.SECOND_OPTION
            }
        )
    }
}
