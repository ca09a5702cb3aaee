/*
 * Domain use case that runs a search from the selected filter items, job title, typed location,
 * sort order and current filters. It returns FiltersData, not the data layer's DTO.
 */
package com.jalderex.jobs.feature.filters.domain.usecase

import com.jalderex.jobs.feature.filters.domain.model.FilterItem
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.FiltersData
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.result.SortOrder

interface SearchJobs {
    suspend fun search(
        selectedFilters: List<FilterItem>,
        jobTitle: String,
        jobLocation: LocationWithType,
        sortBy: SortOrder,
        filters: Filters,
    ): FiltersData
}
