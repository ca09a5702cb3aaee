package com.jalderex.jobs.components.store

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Fetches from the network and writes a successful body through writer. A fetch requested while
 * one is running joins it instead of starting another.
 */
class Store<Remote : Any>(
    private val fetcher: suspend () -> NetworkResponse<Remote, *>,
    private val writer: suspend (Remote) -> SyncStatus,
    private val storeScope: CoroutineScope
) {
    private var running: Deferred<Pair<NetworkResponse<Remote, *>, SyncStatus>>? = null

    suspend fun fetch(): Pair<NetworkResponse<Remote, *>, SyncStatus> {
        val current = synchronized(this) {
            running?.takeIf { it.isActive }
                ?: storeScope.async {
                    val response = fetcher()
                    // A failed fetch never reaches writer and reports Running; only a successful body
                    // is written.
                    val status = when (response) {
                        is NetworkResponse.Failure -> SyncStatus.Running
                        is NetworkResponse.Success -> writer(response.body)
                    }
                    // The pair keeps the raw response alongside its sync status.
                    response to status
                }.also { running = it }
        }
        return current.await()
    }
}
