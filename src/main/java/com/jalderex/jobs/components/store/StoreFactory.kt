package com.jalderex.jobs.components.store

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * To instantiate a store object you need to provide functions that fetch from network and from cache.
 * StoreScope represents a coroutine scope used by the store.
 */
fun <Request, Result, Type>create(
    fetcher: suspend () -> NetworkResponse<Result>,
    reader: () -> Flow<CacheResult<Type>>,
    writer: suspend (Result) -> Type?,
    storeScope: CoroutineScope,
): StreamSource<Request> =
    DefaultStore(
        fetcher = fetcher,
        reader = reader,
        writer = writer,
        storeScope = storeScope,
    )
