/*
 * Domain filters contract. It exposes filters data as a StateFlow and offers a synchronous
 * no-sectors check and reset. Sector deselection and search by text, location, sort order and
 * filters are suspending.
 */
package com.jalderex.jobs.feature.filters.domain

import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.FiltersData
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.result.SortOrder
import kotlinx.coroutines.flow.StateFlow

interface FiltersService {
    fun observeFilters(): StateFlow<FiltersData>

    fun hasNoSectors(): Boolean

    fun reset()

    suspend fun deselectAllSectors()

    suspend fun search(what: String, where: LocationWithType, sortBy: SortOrder, filters: Filters)
}
