package com.jalderex.jobs.feature.alerts.delete.list

/**
 * Title and filter summary of one alert in the delete list.
 */
data class AlertDetails(
    val title: String,
    val subtitle: String,
)
