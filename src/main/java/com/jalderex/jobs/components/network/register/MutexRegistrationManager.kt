/*
 * Wraps another RegistrationSteps and runs each call under one shared Mutex, so concurrent callers
 * wait in turn instead of resolving or registering at once.
 */
package com.jalderex.jobs.components.network.register

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MutexRegistrationManager(
    private val manager: RegistrationSteps
) : RegistrationSteps {
    /**
     * This Mutex is not reentrant, so the wrapped steps must not call back into this wrapper.
     */
    private val mutex = Mutex()

    override suspend fun fetchRegistration(): RegisterDeviceResult {
        return mutex.withLock { manager.fetchRegistration() }
    }

    override suspend fun getDeviceAppRef(): String? {
        return mutex.withLock { manager.getDeviceAppRef() }
    }

    override suspend fun registerAgain(): RegisterDeviceResult {
        return mutex.withLock { manager.registerAgain() }
    }
}
