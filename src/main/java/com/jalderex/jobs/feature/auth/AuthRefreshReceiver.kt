package com.jalderex.jobs.feature.auth

interface AuthRefreshReceiver {
    /**
     * Suspend call that returns once an account-deleted signal is received.
     */
    suspend fun awaitAccountDeleted()
}
