package com.jalderex.jobs.feature.alerts.setup.ui.jobalertconfig

/**
 * The three frequency choices of one alert channel, in the order of the radio buttons.
 */
enum class JobAlertOption {
    FIRST_OPTION,
    SECOND_OPTION,
    THIRD_OPTION,
}
