/*
 * Pairs the sector filter options with the total and filtered job counts.
 */
package com.jalderex.jobs.feature.filters.domain.model

data class FiltersData(
    val sectors: List<FilterItem>,
    val totalJobsCount: Int,
    val filteredJobsCount: Int
)
