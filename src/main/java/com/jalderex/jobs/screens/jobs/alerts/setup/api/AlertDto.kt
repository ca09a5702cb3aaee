/*
 * Moshi-serialized alert record in which the criteria id and creation date may be null, while type
 * and frequency are required.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup.api

import com.jalderex.jobs.screens.jobs.alerts.JobAlertFrequency
import com.jalderex.jobs.screens.jobs.alerts.JobAlertType
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class AlertDto(
    val jobsSearchCriteriaId: Long?,
    val createdOn: Date?,
    val type: JobAlertType,
    val alertFrequency: JobAlertFrequency
)
