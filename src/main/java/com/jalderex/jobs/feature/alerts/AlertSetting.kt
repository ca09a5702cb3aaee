package com.jalderex.jobs.feature.alerts

/**
 * One channel of a job alert with its frequency.
 */
data class AlertSetting(
    val channel: AlertChannel,
    val frequency: AlertFrequency,
)
