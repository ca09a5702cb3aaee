package com.jalderex.jobs.components.network.register

interface ProfileFetcher {
    /**
     * Suspend call that gives the device registration, registering the device when needed.
     */
    suspend fun fetchProfile(): RegisterDeviceResult
}
