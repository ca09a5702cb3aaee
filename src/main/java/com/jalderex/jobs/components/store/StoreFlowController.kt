package com.jalderex.jobs.components.store

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Merges cache reads with Store network results into one StoreResult stream.
 */
class StoreFlowController<Remote : Any, Type : Any>(
    private val reader: () -> Flow<Result<Type>>,
    private val realFetcher: Store<Remote>,
) {
    /**
     * Reads only the first cache value. Without lastState, cached data is Success; with one, it
     * becomes Failure carrying the data and that state.
     */
    suspend fun readCache(lastState: StoreResult.LoadState? = null): StoreResult<Type> {
        val completion = reader().first()
        return when (completion) {
            Result.Loading -> StoreResult.Loading
            is Result.Data -> if (lastState == null) StoreResult.Outcome.Success(completion.value) else StoreResult.Outcome.Failure(completion.value, lastState)
        }
    }

    private suspend fun fetchFromRemote(): StoreResult<Type> {
        val result = realFetcher.fetch()
        val response: NetworkResponse<*, *> = result.first
        val syncStatus: SyncStatus = result.second

        // A network error maps to Refreshing and other failures to Pending; a success while sync
        // is still Running also reports Pending.
        return when (response) {
            is NetworkResponse.Failure<*> -> readCache(if (response is NetworkResponse.Failure.NetworkError) StoreResult.LoadState.Refreshing else StoreResult.LoadState.Pending)
            is NetworkResponse.Success<*> -> when (syncStatus) {
                SyncStatus.Stopped -> readCache() // a value from cache
                SyncStatus.Running -> readCache(StoreResult.LoadState.Pending)
            }
        }
    }

    /**
     * Consecutive equal results are dropped, so re-reading an unchanged cache sends nothing new.
     */
    suspend fun stream(request: StoreRequest<*>): Flow<StoreResult<Type>> = callbackFlow<StoreResult<Type>> {
        when (request) {
            is StoreRequest.CachedRequest -> refreshAndEmit(request.refresh, this)
            StoreRequest.FreshRequest -> emitFetchResult(this)
        }
        // Keeps the channel open until the collector cancels.
        awaitClose()
    }.distinctUntilChanged()

    private suspend fun refreshAndEmit(
        refresh: Boolean,
        producerScope: ProducerScope<StoreResult<Type>>
    ) {
        // One reader for the cached value and its later changes: a change made between two
        // separate reads would be lost.
        createReaderFlow().collectIndexed { index, value ->
            producerScope.send(value) // cached value, then each cache change
            if (index == 0 && refresh) producerScope.send(fetchFromRemote()) // fetch result from remote
        }
    }

    private suspend fun emitFetchResult(
        producerScope: ProducerScope<StoreResult<Type>>
    ) {
        producerScope.send(StoreResult.Idle)
        // One reader, started before the fetch: a change made before a second reader started would be lost.
        createReaderFlow().collectIndexed { index, value ->
            producerScope.send(if (index == 0) fetchFromRemote() else value) // fetch result from remote, then each cache change
        }
    }

    private fun createReaderFlow() =
        reader().map<Result<Type>, StoreResult<Type>> { dbResult -> if (dbResult is Result.Data) StoreResult.Outcome.Success(dbResult.value) else StoreResult.Loading }
}
