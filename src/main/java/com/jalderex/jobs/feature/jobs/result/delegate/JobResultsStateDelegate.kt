package com.jalderex.jobs.feature.jobs.result.delegate

import com.jalderex.jobs.R
import com.jalderex.jobs.feature.jobs.result.ui.list.HeaderFiltersState
import com.jalderex.jobs.feature.jobs.result.ui.mapper.JobResultsUiMapper
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.utils.providers.ResourceProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the header filter bar state for the results screen. Every update reads state.value and
 * writes a copy, so fields an update does not set keep their earlier values.
 */
class JobResultsStateDelegate(
    private val resourceProvider: ResourceProvider,
    private val mapper: JobResultsUiMapper,
) {

    /**
     * Built when the delegate is constructed, so the first collector sees the default header
     * before any filters are applied.
     */
    val state = MutableStateFlow(createInitialState())

    /**
     * Default header: "all jobs" title, no subtitles, no selection. The main filters button has no
     * title, and the early bird button has no icon.
     */
    fun createInitialState(): HeaderFiltersState =
        HeaderFiltersState(
            title = resourceProvider.getString(R.string.allJobs),
            filtersButton = HeaderFiltersState.FilterButtonState(
                title = null,
                subtitle = null,
                icon = R.drawable.ic_filter,
            ),
            jobTypeButton = HeaderFiltersState.FilterButtonState(
                title = resourceProvider.getString(R.string.jobType),
                subtitle = null,
                icon = R.drawable.ic_filter_arrow_down,
            ),
            distanceButton = HeaderFiltersState.FilterButtonState(
                title = resourceProvider.getString(R.string.filterDistance),
                subtitle = null,
                icon = R.drawable.ic_filter_arrow_down,
            ),
            earlyBirdButton = HeaderFiltersState.FilterButtonState(
                title = resourceProvider.getString(R.string.earlyBird),
                subtitle = null,
                icon = null,
            ),
            salaryTypeButton = HeaderFiltersState.FilterButtonState(
                title = resourceProvider.getString(R.string.salaryType),
                subtitle = null,
                icon = R.drawable.ic_filter_arrow_down,
            ),
            sectorsButton = HeaderFiltersState.FilterButtonState(
                title = resourceProvider.getString(R.string.sectors),
                subtitle = null,
                icon = R.drawable.ic_filter_arrow_down,
            ),
            datePostedButton = HeaderFiltersState.FilterButtonState(
                title = resourceProvider.getString(R.string.datePosted),
                subtitle = null,
                icon = R.drawable.ic_filter_arrow_down,
            ),
        )

    /**
     * A count of zero or below counts as empty.
     */
    fun updateEmptyState(jobsCount: Int){
        val currentState = state.value
        val isEmpty = jobsCount <= 0
        // Only writes when the flag changes. An equal copy would not be emitted by
        // MutableStateFlow anyway, so this only saves building one.
        if (isEmpty != currentState.isEmpty) {
            state.value = currentState.copy(isEmpty = isEmpty)
        }
    }

    /**
     * Rebuilds the titles, subtitles and selection of every button from the given search. isEmpty
     * and the icons are not touched, so they survive a filter change.
     */
    fun updateFilters(searchDetails: SearchDetails) {
        val currentState = state.value
        val filters = searchDetails.filters
        // Both counts are worked out once and shared by several buttons below.
        val activeCount = mapper.getActiveFilterBadgeCount(filters)
        val selectedCount = mapper.countSelectedFilters(filters)

        state.value = currentState.copy(
            title = mapper.getLocationLabel(searchDetails.jobTitle, searchDetails.jobLocation),
            filtersButton = currentState.filtersButton.copy(
                isSelected = mapper.isJobTypeSelected(activeCount),
            ),
            jobTypeButton = currentState.jobTypeButton.copy(
                title = mapper.buildJobTitle(selectedCount, filters.jobTypes, filters.workFromHome),
                subtitle = mapper.getJobTypeLabel(selectedCount),
                isSelected = mapper.isJobTypeSelected(selectedCount),
            ),
            distanceButton = currentState.distanceButton.copy(
                title = mapper.getFilterSummary(filters),
                isSelected = mapper.hasActiveFilters(filters),
            ),
            earlyBirdButton = currentState.earlyBirdButton.copy(
                isSelected = mapper.isSearchFiltered(filters),
            ),
            salaryTypeButton = currentState.salaryTypeButton.copy(
                title = mapper.getSalaryLabel(filters),
                isSelected = mapper.isSalaryFilterSet(filters),
            ),
            sectorsButton = currentState.sectorsButton.copy(
                title = mapper.getNoResultsMessage(),
                subtitle = mapper.getWorkTypeLabel(filters.sectors.size),
                isSelected = mapper.isExperienceSelected(filters.sectors.size),
            ),
            datePostedButton = currentState.datePostedButton.copy(
                title = mapper.getFilterSubtitle(filters),
                isSelected = mapper.hasLocationFilter(filters),
            ),
        )
    }
}
