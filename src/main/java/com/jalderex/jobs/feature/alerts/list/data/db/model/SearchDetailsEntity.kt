/*
 * Search criteria stored with an alert, copied field by field to and from SearchDetails.
 */
package com.jalderex.jobs.feature.alerts.list.data.db.model

import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.data.entity.FiltersEntity
import com.jalderex.jobs.feature.jobs.result.SortOrder

data class SearchDetailsEntity(
    val jobTitle: String,
    val jobLocation: LocationWithType,
    val sortBy: SortOrder,
    val serverSideId: Long?,
    val filters: FiltersEntity
)
