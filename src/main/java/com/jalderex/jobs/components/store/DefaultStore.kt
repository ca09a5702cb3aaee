package com.jalderex.jobs.components.store

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Network fetching and writing go through Store on storeScope. Cache reads and the emitted states
 * come from StoreFlowController.
 */
class DefaultStore<in Request, Result, Type>(
    fetcher: suspend () -> NetworkResponse<Result>,
    reader: () -> Flow<CacheResult<Type>>,
    writer: suspend (Result) -> Type?,
    storeScope: CoroutineScope,
) : StreamSource<Request>{

    private val networkFetcher = Store(fetcher, writer, storeScope)
    private val cacheReader = StoreFlowController(reader, networkFetcher)

    override suspend fun stream(request: StoreRequest<Request>): Flow<StoreResult> = cacheReader.stream(request)
}
