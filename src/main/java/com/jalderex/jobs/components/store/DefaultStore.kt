/*
 * Builds a cached stream source: a Store runs network fetches and saves results through writer in
 * storeScope, and a StoreFlowController merges those fetches with cache reads for each stream
 * request.
 */
package com.jalderex.jobs.components.store

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class DefaultStore<Remote : Any, Type : Any>(
    fetcher: suspend () -> NetworkResponse<Remote, *>,
    reader: () -> Flow<Result<Type>>,
    writer: suspend (Remote) -> SyncStatus,
    storeScope: CoroutineScope,
) : StreamSource<Type> {
    private val networkFetcher = Store(fetcher, writer, storeScope)
    /**
     * Takes the same Store, so every fetch a stream triggers goes through it.
     */
    private val cacheReader = StoreFlowController(reader, networkFetcher)
    override suspend fun stream(storeRequest: StoreRequest<*>): Flow<StoreResult<Type>> =
        cacheReader.stream(storeRequest)
}
