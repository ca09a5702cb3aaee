/*
 * Holds its own copy of the filter state, seeded once from the repository's current value and
 * exposed read-only through observeFilters. Later repository changes are not picked up. search
 * replaces the whole state. The sector methods rewrite the sector list and recompute the filtered
 * count. Nothing is written back until save is called.
 */
package com.jalderex.jobs.feature.filters.domain

import com.jalderex.jobs.feature.filters.data.FiltersRepository
import com.jalderex.jobs.feature.filters.domain.model.FilterItem
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.FiltersData
import com.jalderex.jobs.feature.filters.domain.usecase.FilterCounter
import com.jalderex.jobs.feature.filters.domain.usecase.SearchJobs
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.result.SortOrder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FiltersManagerImpl(
    private val filtersDataUseCase: SearchJobs,
    private val jobCountUseCase: FilterCounter,
    private val filtersRepository: FiltersRepository
) : JobSearchFilters {

    /**
     * Placeholder with no sectors and zero counts, overwritten in init before any caller can read
     * it.
     */
    private val mutableState = MutableStateFlow(FiltersData(listOf(), 0, 0))
    private val state = mutableState.asStateFlow()

    init {
        mutableState.value = filtersRepository.observeFilters().value
    }

    override fun observeFilters(): StateFlow<FiltersData> {
        return state
    }

    override suspend fun search(
        what: String,
        where: LocationWithType,
        sortBy: SortOrder,
        filters: Filters
    ) {
        val current: List<FilterItem> = mutableState.value.sectors
        // The held sectors go to the use case with the query, and its result replaces all fields
        // at once.
        mutableState.value = filtersDataUseCase.search(current, what, where, sortBy, filters)
    }

    override suspend fun deselectAllSectors() {
        // update retries this block if the state changed meanwhile, so the list is always rebuilt
        // from the latest value.
        mutableState.update {
            // Sectors with zero jobs are dropped, and every other sector is kept but unselected.
            val filtersList =
                it.sectors.mapNotNull { if (it.jobsCount == 0) null else it.copy(isSelected = false) }
            val filteredJobsCount =
                jobCountUseCase.countMatching(filtersList, it.totalJobsCount)
            it.copy(sectors = filtersList, filteredJobsCount = filteredJobsCount)
        }
    }

    override suspend fun toggleSector(id: Int) {
        mutableState.update { data ->
            val currentList = data.sectors
            val newFiltersList = currentList.mapNotNull { filter: FilterItem ->
                if (filter.id == id) {
                    // For example, selected with 0 jobs is removed, selected with 5 becomes
                    // unselected, and unselected with 0 becomes selected.
                    if (filter.isSelected && filter.jobsCount == 0) {
                        null // remove from list when deselected and jobsCount == 0
                    } else {
                        filter.copy(isSelected = !filter.isSelected)
                    }
                } else {
                    filter
                }
            }
            val filteredJobsCount =
                jobCountUseCase.countMatching(newFiltersList, data.totalJobsCount)
            data.copy(sectors = newFiltersList, filteredJobsCount = filteredJobsCount)
        }
    }

    override suspend fun save() {
        filtersRepository.save(mutableState.value)
    }
}
