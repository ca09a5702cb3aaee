package com.jalderex.jobs.components.network.register

interface TokenRefresher {
    /**
     * Suspend call that gives the registered device app ref, or the stored one if registering
     * failed.
     */
    suspend fun refreshSession(): String?
}
