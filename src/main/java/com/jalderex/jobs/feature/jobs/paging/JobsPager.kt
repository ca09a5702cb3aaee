/*
 * Wraps a page loader in its own scope and a lazily built paged list whose loads all pass through
 * loadPage, which tracks the cursor.
 */
package com.jalderex.jobs.feature.jobs.paging

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class JobsPager(
    override val coroutineContext: CoroutineContext,
    private val pageLoader: suspend (PageRequest) -> JobsPage,
    initialPage: JobsPage?,
) : CoroutineScope {
    var nextCursor = initialPage?.nextPage
        private set

    val pagedList by lazy {
        createPagedListSimple(initialPage = initialPage) { request ->
            loadPage(request)
        }
    }

    suspend fun loadPage(request: PageRequest): JobsPage {
        // While a load runs, nextCursor holds the requested cursor. If pageLoader throws,
        // nextCursor stays at that value.
        nextCursor = request.cursor

        return pageLoader(request).also {
            nextCursor = it.nextPage
        }
    }
}
