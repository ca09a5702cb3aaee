/*
 * Converts alert settings to notification rows tied to one alert id, and back again.
 */
package com.jalderex.jobs.feature.alerts.list.data.db.model

import com.jalderex.jobs.feature.alerts.AlertSetting

/**
 * Every row gets the same jobAlertId and the default id.
 */
fun List<AlertSetting>.toNotificationEntities(jobAlertId: Long): List<JobAlertNotificationEntity> {
    return map {
        JobAlertNotificationEntity(
            type = it.channel,
            alertFrequency = it.frequency,
            jobAlertId = jobAlertId
        )
    }
}

/**
 * Keeps channel and frequency in order, dropping both ids.
 */
fun List<JobAlertNotificationEntity>.toNotificationDtos(): List<AlertSetting> {
    return map {
        AlertSetting(it.type, it.alertFrequency)
    }
}
