package com.jalderex.jobs.components.store

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.components.throttling.throttleLeading
import kotlinx.coroutines.CoroutineScope

class Store(
    fetcher: suspend () -> NetworkResponse<Any>,
    writer: suspend (Any) -> SyncStatus,
    storeScope: CoroutineScope
) {

    private val throttler =
        storeScope.throttleLeading(
            task = suspend {
                val response = fetcher()

                // A failed fetch never reaches writer and reports Running; only a successful body
                // is written.
                val status = when (response) {
                    is NetworkResponse.Failure -> SyncStatus.Running
                    is NetworkResponse.Success -> writer(response.body)
                }

                // The pair keeps the raw response alongside its sync status.
                response to status
            }
        )

    suspend fun fetch() = throttler.execute()
}
