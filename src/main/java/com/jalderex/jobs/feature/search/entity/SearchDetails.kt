/*
 * Holds one job search's title, location, sort order, filters and dates, and exposes blank text
 * fields as null.
 */
package com.jalderex.jobs.feature.search.entity

import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.result.SortOrder
import java.util.Date

data class SearchDetails(
    val id: Long = 0,
    val jobTitle: String = "",
    val jobLocation: LocationWithType,
    val sortBy: SortOrder,
    val filters: Filters,
    val serverSideId: Long? = null,
    val newJobsFromDate: Date?,
    val usedAt: Date?,
) {
    /**
     * Whitespace-only titles count as blank too, so "  " gives null.
     */
    val titleOrNull = jobTitle.ifBlank { null }

    val locationOrNull = jobLocation.locationTitle.ifBlank { null }
}
