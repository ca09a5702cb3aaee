/*
 * Data-layer contract for job search filters. Filters data is exposed as a StateFlow that holders
 * can read at once or collect. New data comes in through the suspending save, and clear is
 * non-suspending. search turns the selected items, job title, location, sort order and filters
 * into a FiltersDataDto from the data layer.
 */
package com.jalderex.jobs.feature.filters.data

import com.jalderex.jobs.feature.filters.data.model.FiltersDataDto
import com.jalderex.jobs.feature.filters.domain.model.FilterItem
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.FiltersData
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.result.SortOrder
import kotlinx.coroutines.flow.StateFlow

interface FiltersRepository {
    fun observeFilters(): StateFlow<FiltersData>

    suspend fun save(filtersData: FiltersData)

    fun clear()

    suspend fun search(
        selectedFilters: List<FilterItem>,
        jobTitle: String,
        jobLocation: LocationWithType,
        sortBy: SortOrder,
        filters: Filters
    ): FiltersDataDto
}
