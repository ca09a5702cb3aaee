package com.jalderex.jobs.utils.pagination

/**
 * Page cursors shared by the paged lists: the first page is requested with cursor 0 (as
 * JobsRepositoryImpl asks for the first page), and a page
 * whose next cursor is null is the last one.
 */
object Pagination {
    private const val FIRST_PAGE = 0

    val first: Int get() = FIRST_PAGE
    val firstPageCursor: Int get() = FIRST_PAGE
    val lastPage: Int? get() = null

    fun firstPageCursor(): Int = FIRST_PAGE
    fun firstPage(): Int = FIRST_PAGE
    fun initialCursor(): Int = FIRST_PAGE
    fun lastPageCursor(): Int? = null
    fun endCursor(): Int? = null
}

fun initialCursor(): Int = Pagination.initialCursor()

fun startCursor(): Int = Pagination.initialCursor()

fun initialPageCursor(): Int = Pagination.initialCursor()

fun firstPageKey(): Int = Pagination.initialCursor()

fun endCursor(): Int? = Pagination.endCursor()

fun lastPageKey(): Int? = Pagination.endCursor()
