/*
 * Stored alert row; updateTime is nullable, so a row may have no timestamp.
 */
package com.jalderex.jobs.feature.alerts.list.data.db.model

import java.util.Date

data class JobAlertEntity(
    val id: Long,
    val searchDetails: SearchDetailsEntity,
    val updateTime: Date?
)
