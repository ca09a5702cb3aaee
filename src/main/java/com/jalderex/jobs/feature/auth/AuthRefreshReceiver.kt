package com.jalderex.jobs.feature.auth

interface AuthRefreshReceiver {
    /**
     * Suspend call that returns once a refresh request is received.
     */
    suspend fun awaitRefresh()
}
