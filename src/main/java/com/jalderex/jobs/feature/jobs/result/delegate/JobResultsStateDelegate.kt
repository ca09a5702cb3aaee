/*
 * Holds the search results header state in a MutableStateFlow that the UI can observe: the search
 * text plus one button state per filter chip. The flow starts from createInitialState, which fills
 * labels and icons from string and drawable resources. updateFilters rebuilds the text, badges and
 * selection flags from a SearchDetails through JobResultsUiMapper, and updateEmptyState toggles
 * the filters rail from a job count. Both methods read state.value and write back a copy, so any
 * field a method does not set carries over from the previous state, such as isFiltersRailVisible
 * in updateFilters.
 */
package com.jalderex.jobs.feature.jobs.result.delegate

import com.jalderex.jobs.R
import com.jalderex.jobs.feature.jobs.result.ui.list.HeaderState
import com.jalderex.jobs.feature.jobs.result.ui.mapper.JobResultsUiMapper
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.utils.providers.ResourceProvider
import kotlinx.coroutines.flow.MutableStateFlow

class JobResultsStateDelegate(
    private val resourceProvider: ResourceProvider,
    private val mapper: JobResultsUiMapper,
) {

    /**
     * Initialised during construction, after resourceProvider and mapper are assigned, so the
     * first collector already sees the resource labels and no badges.
     */
    val state = MutableStateFlow(createInitialState())

    /**
     * Each call builds a fresh HeaderState. The all-filters button is the only one with no text,
     * and the early-bird button is the only one with no icon.
     */
    fun createInitialState(): HeaderState =
        HeaderState(
            searchText = resourceProvider.getString(R.string.allJobs),
            allFilterState = HeaderState.HeaderFilterButtonState(
                text = null,
                badgeText = null,
                icon = R.drawable.ic_filter,
            ),
            jobTypeFilterState = HeaderState.HeaderFilterButtonState(
                text = resourceProvider.getString(R.string.jobType),
                badgeText = null,
                icon = R.drawable.ic_filter_arrow_down,
            ),
            distanceFilterState = HeaderState.HeaderFilterButtonState(
                text = resourceProvider.getString(R.string.filterDistance),
                badgeText = null,
                icon = R.drawable.ic_filter_arrow_down,
            ),
            earlyBirdFilterState = HeaderState.HeaderFilterButtonState(
                text = resourceProvider.getString(R.string.earlyBird),
                badgeText = null,
                icon = null,
            ),
            salaryFilterState = HeaderState.HeaderFilterButtonState(
                text = resourceProvider.getString(R.string.salaryType),
                badgeText = null,
                icon = R.drawable.ic_filter_arrow_down,
            ),
            sectorsFilterState = HeaderState.HeaderFilterButtonState(
                text = resourceProvider.getString(R.string.sectors),
                badgeText = null,
                icon = R.drawable.ic_filter_arrow_down,
            ),
            datePostedFilterState = HeaderState.HeaderFilterButtonState(
                text = resourceProvider.getString(R.string.datePosted),
                badgeText = null,
                icon = R.drawable.ic_filter_arrow_down,
            ),
        )

    /**
     * Writes only when the rail's visibility disagrees with the count. With 0 jobs and the rail
     * visible, it is hidden; with 5 jobs and the rail hidden, it is shown. Any other case leaves
     * the flow untouched, and counts below zero are treated as empty.
     */
    fun updateEmptyState(jobsCount: Int){
        val currentState = state.value
        val isEmpty = jobsCount <= 0
        if (isEmpty == currentState.isFiltersRailVisible) {
            state.value = currentState.copy(isFiltersRailVisible = !isEmpty)
        }
    }

    fun updateFilters(searchDetails: SearchDetails) {
        val currentState = state.value
        val filters = searchDetails.filters
        // The active count feeds only the all-filters button, while the selected count drives the
        // job-type button's text, badge and selection.
        val activeCount = mapper.getActiveFilterBadgeCount(filters)
        val selectedCount = mapper.countSelectedFilters(filters)

        state.value = currentState.copy(
            searchText = mapper.getLocationLabel(searchDetails.jobTitle, searchDetails.jobLocation),
            allFilterState = currentState.allFilterState.copy(
                isSelected = mapper.isJobTypeSelected(activeCount),
            ),
            jobTypeFilterState = currentState.jobTypeFilterState.copy(
                text = mapper.getJobTypeFilterText(selectedCount, filters.jobTypes, filters.workFromHome),
                badgeText = mapper.getJobTypeLabel(selectedCount),
                isSelected = mapper.isJobTypeSelected(selectedCount),
            ),
            distanceFilterState = currentState.distanceFilterState.copy(
                text = mapper.getDistanceLabel(filters),
                isSelected = mapper.isDistanceSet(filters),
            ),
            earlyBirdFilterState = currentState.earlyBirdFilterState.copy(
                isSelected = mapper.isEarlyBirdSet(filters),
            ),
            salaryFilterState = currentState.salaryFilterState.copy(
                text = mapper.getSalaryLabel(filters),
                isSelected = mapper.isSalaryFilterSet(filters),
            ),
            sectorsFilterState = currentState.sectorsFilterState.copy(
                text = mapper.getSectorsLabel(),
                badgeText = mapper.getCountBadge(filters.sectors.size),
                isSelected = mapper.isExperienceSelected(filters.sectors.size),
            ),
            datePostedFilterState = currentState.datePostedFilterState.copy(
                text = mapper.getDatePostedLabel(filters),
                isSelected = mapper.isDatePostedSet(filters),
            ),
        )
    }
}
