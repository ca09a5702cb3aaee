package com.jalderex.jobs.components.network.register

interface TokenRefresher {
    /**
     * Returns the device app ref, registering the device first when needed; null when none is
     * known.
     */
    suspend fun getDeviceAppRef(): String?
}
