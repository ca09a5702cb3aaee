/*
 * Maps a SortOrder to its position and back: RELEVANT is 0 and RECENT is 1, any other order gives
 * -1, and sortOptionAt throws outside 0..1.
 */
package com.jalderex.jobs.feature.jobs.data.entity

import com.jalderex.jobs.feature.jobs.result.SortOrder

class JobSortIndexer {
    private val sortOptions = arrayOf(
        SortOrder.RELEVANT,
        SortOrder.RECENT
    )

    fun indexOfSortOption(sortBy: SortOrder) = sortOptions.indexOf(sortBy)

    fun sortOptionAt(index: Int) = sortOptions[index]
}
