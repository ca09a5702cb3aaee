/*
 * Holds the dashboard summary read from JSON, where every field may be null except the job-alert
 * and saved-job counts, which are required.
 */
package com.jalderex.jobs.feature.manage.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DashboardDto(
    val firstName: String?,
    val applicationsCount: Int?,
    val applicationsInNewStatusCount: Int?,
    val cvName: String?,
    val profileName: String?,
    val optInCVSearch: Boolean?,
    val jobAlertsCount: Int,
    val savedJobsCount: Int
)
