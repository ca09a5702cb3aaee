package com.jalderex.jobs.feature.jobs.paging

import com.jalderex.jobs.utils.pagination.Pagination

/**
 * Fixed page value whose count and nextPage return the constructor values.
 */
data class SimplePage(
    override val items: List<Any>,
    private val nextCursor: Int?,
    private val totalCount: Int,
) : JobsPage {
    override val count: Int
        get() = totalCount

    override val nextPage: Int?
        get() = nextCursor

    companion object {
        /**
         * Builds a page from a list alone, using Pagination.lastPage as its cursor and the list
         * size as its count.
         */
        fun of(items: List<Any>) = SimplePage(items, Pagination.lastPage, items.count())
    }
}
