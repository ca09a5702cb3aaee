package com.jalderex.jobs.feature.filters.domain.usecase

import com.jalderex.jobs.feature.filters.data.FiltersRepository
import com.jalderex.jobs.feature.filters.domain.converters.toFilterSectors
import com.jalderex.jobs.feature.filters.domain.model.FilterItem
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.FiltersData
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.result.SortOrder

/**
 * Fetches the available job filters for a search and merges them with the current selection.
 *
 * This class sits between the repository and the use case layer, managing the logic
 * for merging filters and counting jobs that match the selected filters.
 *
 * @property getJobCountUseCase Counts the number of jobs matching the selected filters.
 * @property filtersRepository Repository that fetches filter-related information.
 */
class FetchFiltersUseCaseImpl(
    private val getJobCountUseCase: FilterCounter,
    private val filtersRepository: FiltersRepository,
) : SearchJobs {

    /**
     * Merges two lists of filter items, keeping the selected filters from the first list and
     * updating their job count from the second. The selected filters come first, followed by
     * the filters of the second list that are not among them; each part is sorted in descending
     * order of job count. If the first list is empty, the second list is returned unchanged.
     *
     * @param filters The current list of filters, with their selection status.
     * @param sectors The freshly fetched filters with their job counts.
     * @return A merged list of filters where selected filters are updated with the new job count,
     *         followed by the remaining filters, each part sorted in descending order of job count.
     */
    fun mergeFilters(filters: List<FilterItem>, sectors: List<FilterItem>): List<FilterItem> {
        // When nothing is selected yet, the fetched list is returned in the order received, not
        // sorted by job count.
        if (filters.isEmpty()) {
            return sectors
        }

        val selectedFilters: List<FilterItem> = filters
            .filter { it.isSelected }
            .map { filter ->
                val item = sectors.find { it.id == filter.id }
                // A selected filter missing from the fresh results keeps its place with a count of
                // 0, so the selection is not lost.
                filter.copy(jobsCount = item?.jobsCount ?: 0)
            }

        // Only ids are compared. Unselected entries come from the fresh list, so their counts are
        // current and stale ones drop out.
        val unselectedFilters: List<FilterItem> =
            sectors.filter { filter -> selectedFilters.none { it.id == filter.id } }

        // Selected items always lead, whatever their counts. With selected A(3) and B(10) and
        // unselected C(5) and D(20), the order is B, A, D, C.
        val sortedSelected = selectedFilters.sortedByDescending { it.jobsCount }
        val sortedUnselected = unselectedFilters.sortedByDescending { it.jobsCount }

        return sortedSelected + sortedUnselected
    }

    /**
     * Fetches the filters for the given search criteria and calculates the
     * job count for the selected filters.
     *
     * @param selectedFilters A list of currently selected filter items.
     * @param jobTitle The title of the job to search for.
     * @param jobLocation The location of the job to search for, along with its type.
     * @param sortBy The sorting criteria to apply to the search results.
     * @param filters Filters such as job type, salary range, date posted, or other job preferences.
     * @return  [FiltersData] containing the list of merged filters,
     *          the total job count, and the job count for the selected filters.
     */
    override suspend fun search(
        selectedFilters: List<FilterItem>,
        jobTitle: String,
        jobLocation: LocationWithType,
        sortBy: SortOrder,
        filters: Filters,
    ): FiltersData {
        val result = filtersRepository.search(
            selectedFilters = selectedFilters,
            jobTitle = jobTitle,
            jobLocation = jobLocation,
            sortBy = sortBy,
            filters = filters,
        )

        // The caller's selection is merged in, so a refetch keeps what the user picked.
        val filtersList = mergeFilters(selectedFilters, result.sectors.toFilterSectors())

        // The selected count is worked out from the merged list, so a selected filter zeroed above
        // adds nothing to it.
        return FiltersData(
            sectors = filtersList,
            totalJobsCount = result.jobsCount,
            filteredJobsCount = getJobCountUseCase.countMatching(
                sectors = filtersList,
                jobCount = result.jobsCount,
            ),
        )
    }

}
