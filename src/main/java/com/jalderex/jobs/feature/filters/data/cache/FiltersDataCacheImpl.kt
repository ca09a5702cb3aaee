/*
 * Keeps the current filter data in a MutableStateFlow that starts at an empty default with no
 * sectors and zero counts. store replaces the value, clear resets it to a new default, and
 * observers get a read-only StateFlow that skips values equal to the current one.
 */
package com.jalderex.jobs.feature.filters.data.cache

import com.jalderex.jobs.feature.filters.domain.model.FiltersData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class FiltersDataCacheImpl : FiltersCache {

    private val filtersState = MutableStateFlow(
        defaultFilters()
    )
    private val filtersFlow = filtersState.asStateFlow()

    override fun observe() = filtersFlow

    override fun store(filtersData: FiltersData) {
        filtersState.value = filtersData
    }

    override fun clear() {
        filtersState.value = defaultFilters()
    }

    private fun defaultFilters() =
        FiltersData(
            sectors = emptyList(),
            totalJobsCount = 0,
            filteredJobsCount = 0
        )
}
