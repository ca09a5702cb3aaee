/*
 * Derives a count from a list of sector filter items and a job count.
 */
package com.jalderex.jobs.feature.filters.domain.usecase

import com.jalderex.jobs.feature.filters.domain.model.FilterItem

interface FilterCounter {
    fun countMatching(sectors: List<FilterItem>, jobCount: Int): Int
}
