/*
 * Carries the paging cursor, page size and status filter for an applied-jobs request.
 */
package com.jalderex.jobs.feature.appliedjobs.api

import com.jalderex.jobs.feature.jobs.data.json.ApplicationStatus
import com.squareup.moshi.JsonClass

/**
 * Only statuses has no default.
 */
@JsonClass(generateAdapter = true)
data class AppliedJobsRequest(
    val cursor: Int? = null,
    val itemsPerPage: Int = 0,
    val statuses: List<ApplicationStatus>
)
