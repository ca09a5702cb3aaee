package com.jalderex.jobs.components.store

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * To instantiate a store object you need to provide functions that fetch from network and from cache.
 * The coroutine scope is the one used by the store.
 */
fun <Remote : Any, Type : Any> createStore(
    fetchRemoteData: suspend () -> NetworkResponse<Remote, *>,
    getLocalData: () -> Flow<Result<Type>>,
    saveRemoteData: suspend (Remote) -> SyncStatus,
    coroutineScope: CoroutineScope,
): StreamSource<Type> =
    DefaultStore(
        fetcher = fetchRemoteData,
        reader = getLocalData,
        writer = saveRemoteData,
        storeScope = coroutineScope,
    )
