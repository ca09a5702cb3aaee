package com.jalderex.jobs.components.network.register

/**
 * Registers the device again, as a coroutine call.
 */
interface AccountCreator {
    suspend fun registerAgain(): RegisterDeviceResult
}
