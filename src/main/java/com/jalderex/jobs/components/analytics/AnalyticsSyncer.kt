package com.jalderex.jobs.components.analytics

interface AnalyticsSyncer {

    /**
     * Suspends, so callers must run it inside a coroutine.
     */
    suspend fun syncDeviceAppRef()
}
