/*
 * Adapts a suspend page loader into a forward-only PageKeyedDataSource for a PagedList. The first
 * page, whether supplied up front or loaded, goes through the optional transform. It may then gain
 * a header before its items and an extra item at a chosen position, and is reported with a total
 * count so the list can show placeholders. Later pages only go through the transform and are
 * handed on as loaded, each keyed by the previous page's nextPage.
 */
package com.jalderex.jobs.feature.jobs.paging

import androidx.paging.PageKeyedDataSource
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListFooterViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListItemViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.SimilarJobsViewObject
import com.jalderex.jobs.utils.pagination.Pagination
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JobsDataSource(
    private val scope: CoroutineScope,
    private val pageLoader: suspend (PageRequest) -> JobsPage,
    private val initialPage: JobsPage?,
    private val headerProvider: ((JobsPage) -> Any)?,
    private val dummyItem: Pair<Any, Int>?,
    private val pageTransform: ((JobsPage) -> JobsPage?)?,
) : PageKeyedDataSource<Int, Any>() {

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, Any>,
    ) {
        // A supplied first page is delivered synchronously, without calling pageLoader.
        if (initialPage != null) {
            deliverPage(page = transformPage(initialPage), callback)
        } else {
            // PagedList.Builder.build() blocks its (main) thread until this first page arrives, so
            // the first load must not wait for the main thread.
            scope.launch(Dispatchers.Unconfined) {
                pageLoader(PageRequest(Pagination.first, params.requestedLoadSize))
                    .let { transformPage(it) }
                    .apply { deliverPage(page = this, callback) }
            }
        }
    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, Any>,
    ) {
        scope.launch {
            // Header and dummy item are applied only to the first page, and a null nextPage stops
            // further loads.
            pageLoader(PageRequest(params.key, params.requestedLoadSize))
                .let { transformPage(it) }
                .apply {
                    callback.onResult(this.items, this.nextPage)
                }
        }
    }

    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, Any>,
    ) {
        // This data source only pages forward, so this call is not expected.
        throw IllegalStateException("this should never happen")
    }

    private fun deliverPage(page: JobsPage, callback: PageKeyedDataSource.LoadInitialCallback<Int, Any>) {
        // The second value starts as the total count later passed to the callback. For example, 25
        // items with count 100 plus a header give 26 items and a total of 101.
        var (pagedItems, keysStartIndex) = pageItemsWithHeader(
            items = page.items,
            keysSize = max(page.items.size, page.count),
            page = page,
        )
        if (dummyItem != null) {
            val (item, position) = dummyItem

            if (position == 0 && headerProvider != null) {
                throw IllegalArgumentException("Dummy item position should not be equal with header!")
            }
            /*
            * The dummy item is inserted at its position when that position lies before the key count
            * and the page holds data items, or appended when the last paged item is a data item.
            * */
            when {

                // Inserted only inside the counted range and when some item is data. A position
                // beyond pagedItems.size places the item after the loaded items.
                position < keysStartIndex && pagedItems.any { pagedItem ->
                    isDataItem(pagedItem)
                } -> {
                    // A position past the loaded items but below the total, such as 40 with 26
                    // loaded, is clamped to land at index 26.
                    pagedItems = pagedItems.toMutableList().apply {
                        add(position.coerceAtMost(size), item)
                    }.toList()
                    keysStartIndex++
                }

                // If neither branch matches, for example when the last item is one of the list
                // view objects, the dummy item is left out.
                position >= keysStartIndex && isDataItem(pagedItems.lastOrNull()) -> {
                    pagedItems = pagedItems + listOf(item)
                    keysStartIndex++
                }
            }
        }

        // Without a next key this page is the last, so no total is reported and no placeholders
        // are reserved.
        if (page.nextPage == null) {
            callback.onResult(
                pagedItems,
                Pagination.lastPage,
                page.nextPage
            )
        } else {
            // Position 0 with keysStartIndex as the total lets the list reserve placeholders after
            // the loaded items.
            callback.onResult(
                pagedItems,
                0,
                keysStartIndex,
                Pagination.lastPage,
                page.nextPage
            )
        }
    }

    private fun transformPage(page: JobsPage): JobsPage {
        var resultPage = page
        // A null result from the transform keeps the original page.
        pageTransform?.invoke(resultPage)?.let {
            resultPage = it
        }

        return resultPage
    }

    private fun pageItemsWithHeader(
        items: List<Any>,
        keysSize: Int,
        page: JobsPage,
    ): Pair<List<Any>, Int> {

        val headerProvider = headerProvider

        // Because isDataItem(null) is true, an empty page also gets a header, and the total grows
        // by one for it.
        return if (headerProvider != null && isDataItem(items.firstOrNull())) {
            Pair(
                listOf(headerProvider(page)) + items,
                keysSize + 1,
            )
        } else {
            Pair(
                items,
                keysSize,
            )
        }
    }

    /**
     * Returns true for any value, null included, that is not one of the three list view object
     * types.
     */
    private fun isDataItem(item: Any?): Boolean =
        item !is SimilarJobsViewObject && item !is JobListFooterViewObject && item !is JobListItemViewObject
}
