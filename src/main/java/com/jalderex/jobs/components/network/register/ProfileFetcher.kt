package com.jalderex.jobs.components.network.register

interface ProfileFetcher {
    /**
     * Returns the current registration, registering the device when needed.
     */
    suspend fun fetchRegistration(): RegisterDeviceResult
}
