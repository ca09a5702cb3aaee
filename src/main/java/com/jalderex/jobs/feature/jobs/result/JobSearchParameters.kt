/*
 * A data class that bundles the title, location, sort order and filters of one job search,
 * compared by value.
 */
package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.LocationWithType

data class JobSearchParameters(
    val jobTitle: String,
    val jobLocation: LocationWithType,
    val sortByOption: SortOrder,
    val filters: Filters,
)
