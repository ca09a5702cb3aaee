/*
 * One notification row: a channel and frequency linked to an alert by jobAlertId.
 */
package com.jalderex.jobs.feature.alerts.list.data.db.model

import com.jalderex.jobs.feature.alerts.AlertChannel
import com.jalderex.jobs.feature.alerts.AlertFrequency

data class JobAlertNotificationEntity(
    val type: AlertChannel,
    val alertFrequency: AlertFrequency,
    val jobAlertId: Long,
    val id: Long = 0
)
