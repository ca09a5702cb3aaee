package com.jalderex.jobs.components.store

import kotlinx.coroutines.flow.Flow

interface StreamSource<T : Any> {
    /**
     * Without a request argument a fresh request is made.
     */
    suspend fun stream(storeRequest: StoreRequest<*> = StoreRequest.FreshRequest): Flow<StoreResult<T>>
}
