package com.jalderex.jobs.feature.auth

interface AuthRefreshSender {
    /**
     * Suspend call that emits one account-deleted signal with no payload.
     */
    suspend fun sendAccountDeleted()
}
