/*
 * Holds one selectable filter option with its job count; toString leaves out name.
 */
package com.jalderex.jobs.feature.filters.domain.model

data class FilterItem(
    val id: Int,
    val name: String,
    val jobsCount: Int,
    val isSelected: Boolean
) {
    override fun toString() = "(id = $id, jobsCount = $jobsCount, isSelected = $isSelected)"
}
