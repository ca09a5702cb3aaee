package com.jalderex.jobs.feature.filters.domain.usecase

import com.jalderex.jobs.feature.filters.domain.model.FilterItem

// Sums the job counts of the selected sectors, or falls back to the total job count when none is selected
class JobCountUseCaseImpl : FilterCounter {
    override fun countMatching(sectors: List<FilterItem>, jobCount: Int): Int {
        // With no sector selected, the total is reported rather than 0. With selected counts 3 and
        // 10, the result is 13.
        return if (sectors.none { it.isSelected }) {
            jobCount
        } else sectors.filter { it.isSelected }.sumOf { it.jobsCount }
    }
}
