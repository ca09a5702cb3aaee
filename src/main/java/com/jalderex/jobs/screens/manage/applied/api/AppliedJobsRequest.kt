/*
 * A paged request filtered by application statuses, where cursor defaults to null and itemsPerPage
 * to 0, while statuses must always be given.
 */
package com.jalderex.jobs.screens.manage.applied.api

import com.jalderex.jobs.screens.jobs.data.json.ApplicationDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppliedJobsRequest(
    val cursor: Int? = null,
    val itemsPerPage: Int = 0,
    val statuses: List<ApplicationDto>
)
