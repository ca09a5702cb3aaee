/*
 * Holds what the results header displays: the search text, whether the filter rail is visible
 * (true by default), and one button state for each filter.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list

data class HeaderState(
    val searchText: String,
    val isFiltersRailVisible: Boolean = true,
    val allFilterState: HeaderFilterButtonState,
    val jobTypeFilterState: HeaderFilterButtonState,
    val distanceFilterState: HeaderFilterButtonState,
    val earlyBirdFilterState: HeaderFilterButtonState,
    val salaryFilterState: HeaderFilterButtonState,
    val sectorsFilterState: HeaderFilterButtonState,
    val datePostedFilterState: HeaderFilterButtonState
) {
    /**
     * With all defaults, a button state is unselected and has no text, badge or icon.
     */
    data class HeaderFilterButtonState(
        val text: String? = null,
        val badgeText: String? = null,
        val icon: Int? = null,
        val isSelected: Boolean = false
    )
}
