/*
 * Routes all filter state through the repository and keeps none of its own. observeFilters returns
 * the repository's flow. Each change is built from its current value and saved back, so observers
 * see it there. reset clears that stored state. hasNoSectors reads the latest snapshot.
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
import kotlinx.coroutines.flow.StateFlow

class FiltersStoreImpl(
    private val filtersDataUseCase: SearchJobs,
    private val jobCountUseCase: FilterCounter,
    private val filtersRepository: FiltersRepository
) : FiltersService {

    /**
     * Taken once at construction, so every read reflects whatever the repository last saved.
     */
    private val state = filtersRepository.observeFilters()

    override fun observeFilters(): StateFlow<FiltersData> {
        return state
    }

    override suspend fun search(
        what: String,
        where: LocationWithType,
        sortBy: SortOrder,
        filters: Filters
    ) {
        // Sectors from the given filters start out selected, with no job count yet
        val current = filters.sectors.map {
            // A missing name becomes an empty string.
            FilterItem(
                id = it.id,
                name = it.name.orEmpty(),
                jobsCount = 0,
                isSelected = true
            )
        }
        val filtersData =
            filtersDataUseCase.search(current, what, where, sortBy, filters)
        // Saving is the only way the result reaches observers.
        filtersRepository.save(filtersData)
    }

    override fun hasNoSectors(): Boolean {
        return state.value.sectors.isEmpty()
    }

    override fun reset() {
        filtersRepository.clear()
    }

    override suspend fun deselectAllSectors() {
        val latest = state.value
        // Unlike the manager, sectors with zero jobs are kept here; all are only unselected.
        val filtersList = latest.sectors.map { it.copy(isSelected = false) }
        // The count is recomputed from the unselected list against the unchanged total.
        val filteredJobsCount =
            jobCountUseCase.countMatching(
                filtersList,
                latest.totalJobsCount
            )
        val updated = latest.copy(
            sectors = filtersList,
            filteredJobsCount = filteredJobsCount
        )
        filtersRepository.save(updated)
    }
}
