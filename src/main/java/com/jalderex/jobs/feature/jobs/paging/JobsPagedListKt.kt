/*
 * Builds a PagedList backed by a JobsDataSource that uses this scope for its loads, in two
 * variants; the simple one never adds a dummy item. Both use the same config and an inline
 * executor, so page fetches and list notifications run on whichever thread triggers them. build()
 * runs the initial load before returning.
 */
package com.jalderex.jobs.feature.jobs.paging

import androidx.paging.Config
import androidx.paging.PagedList
import com.jalderex.jobs.utils.pagination.Pagination
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.createPagedList(
    initialPage: JobsPage? = null,
    headerProvider: ((JobsPage) -> Any)? = null,
    dummyItem: Pair<Any, Int>? = null,
    pageTransform: ((JobsPage) -> JobsPage?)? = null,
    pageLoader: suspend (PageRequest) -> JobsPage,
): PagedList<Any> {
    // Runs paging work directly on the calling thread.
    val executor = Executor { command ->
        command.run()
    }

    // The initial hint of 25 becomes requestedLoadSize for the first request. Each later load is
    // triggered once access comes within 12 items of the loaded end.
    val listConfig = Config(
        pageSize = 25,
        prefetchDistance = 12,
        initialLoadSizeHint = 25,
    )

    val dataSource = JobsDataSource(
        scope = this,
        initialPage = initialPage,
        pageLoader = pageLoader,
        headerProvider = headerProvider,
        dummyItem = dummyItem,
        pageTransform = pageTransform
    )

    return PagedList
        .Builder(dataSource, listConfig)
        .setNotifyExecutor(executor)
        .setFetchExecutor(executor)
        .setInitialKey(Pagination.first)
        .build()
}

/**
 * Same wiring as createPagedList, with dummyItem fixed to null.
 */
fun CoroutineScope.createPagedListSimple(
    initialPage: JobsPage? = null,
    headerProvider: ((JobsPage) -> Any)? = null,
    pageTransform: ((JobsPage) -> JobsPage?)? = null,
    pageLoader: suspend (PageRequest) -> JobsPage,
): PagedList<Any> {
    // Runs paging work directly on the calling thread.
    val executor = Executor { command ->
        command.run()
    }

    val listConfig = Config(
        pageSize = 25,
        prefetchDistance = 12,
        initialLoadSizeHint = 25,
    )

    val dataSource = JobsDataSource(
        scope = this,
        initialPage = initialPage,
        pageLoader = pageLoader,
        headerProvider = headerProvider,
        dummyItem = null,
        pageTransform = pageTransform
    )

    return PagedList
        .Builder(dataSource, listConfig)
        .setNotifyExecutor(executor)
        .setFetchExecutor(executor)
        .setInitialKey(Pagination.first)
        .build()
}
