/*
 * Holds one job search: title, location and its type, sort order and filters, plus optional
 * last-used time, server-side id and newJobsFromDate; uid defaults to 0.
 */
package com.jalderex.jobs.feature.jobs.data.entity

import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import java.util.Date

data class JobSearchEntity(
    val uid: Long = 0,
    val jobTitle: String,
    val jobLocation: String,
    val jobLocationType: JobLocationType,
    val sortBy: SortOrder,
    val filters: FiltersEntity,
    val usedAt: Long?,
    val serverSideId: Long?,
    val newJobsFromDate: Date?
)
