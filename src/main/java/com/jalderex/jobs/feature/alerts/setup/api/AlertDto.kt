/*
 * Holds one alert as exchanged in JSON; every property is nullable, so any of them may be missing.
 */
package com.jalderex.jobs.feature.alerts.setup.api

import com.jalderex.jobs.feature.alerts.AlertChannel
import com.jalderex.jobs.feature.alerts.AlertFrequency
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class AlertDto(
    val jobsSearchCriteriaId: Long?,
    val createdOn: Date?,
    val type: AlertChannel?,
    val alertFrequency: AlertFrequency?,
)
