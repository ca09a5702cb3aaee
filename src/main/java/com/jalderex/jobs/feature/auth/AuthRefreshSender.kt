package com.jalderex.jobs.feature.auth

interface AuthRefreshSender {
    /**
     * Suspend call that emits one refresh request with no payload.
     */
    suspend fun sendRefresh()
}
