/*
 * Bundles an alert row with its notification and sector rows, which toJobAlertSetups reads
 * together.
 */
package com.jalderex.jobs.feature.alerts.list.data.db.model

import com.jalderex.jobs.feature.filters.data.db.FilterSectorEntity

data class JobAlertDTO(
    val jobAlertEntity: JobAlertEntity,
    val alertNotifications: List<JobAlertNotificationEntity>,
    val sectors: List<FilterSectorEntity>
)
