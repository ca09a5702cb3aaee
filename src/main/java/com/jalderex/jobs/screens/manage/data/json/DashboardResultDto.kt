/*
 * Holds the dashboard summary; only jobAlertsCount and savedJobsCount are non-null, so any other
 * field may be absent or null.
 */
package com.jalderex.jobs.screens.manage.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardResultDto(
    val firstName: String?,
    val applicationsCount: Int?,
    val applicationsInNewStatusCount: Int?,
    val cvName: String?,
    val profileName: String?,
    val optInCVSearch: Boolean?,
    val jobAlertsCount: Int,
    val savedJobsCount: Int
)
