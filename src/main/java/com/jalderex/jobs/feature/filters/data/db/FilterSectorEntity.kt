package com.jalderex.jobs.feature.filters.data.db

/**
 * A sector stored with a job alert (table `job_alert_sectors`).
 */
data class FilterSectorEntity(
    val id: Int,
    val jobAlertId: Long,
    val name: String?,
)
