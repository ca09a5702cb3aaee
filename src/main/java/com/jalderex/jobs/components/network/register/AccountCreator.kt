package com.jalderex.jobs.components.network.register

/**
 * Registers the device again, for a ref the server no longer knows.
 */
interface AccountCreator {
    suspend fun createAccount(): RegisterDeviceResult
}
