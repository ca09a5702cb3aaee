/*
 * Holds the chosen Environment in a state flow seeded from device storage key
 * "current-environment", defaulting to EnvironmentDefaults.defaultEnvironment. Setting updates the
 * flow first, then blocks until the name is written back to storage.
 */
package com.jalderex.jobs.components.environment

import com.jalderex.jobs.components.storage.device.DeviceStorage
import com.jalderex.jobs.components.storage.device.StorageResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

class DeviceEnvironmentSource(val deviceStorage: DeviceStorage): MutableEnvironmentProvider {
    /**
     * Storage is read once, blocking, during construction.
     */
    private val stateFlow = MutableStateFlow(readStoredEnvironment())

    override fun getEnvironmentFlow(): Flow<Environment> = stateFlow

    override fun getEnvironment(): Environment {
        return stateFlow.value
    }

    override fun setEnvironment(environment: Environment) {
        stateFlow.value = environment
        saveEnvironment(environment)
    }

    private fun readStoredEnvironment(): Environment {
        return runBlocking {
            try {
                deviceStorage.getString("current-environment")?.let { value ->
                    value.let {
                        Environment.valueOf(it)
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown rather than swallowed into the default.
                throw e
            } catch (e: Throwable) {
                // An unknown stored name makes valueOf throw; this yields null, so the default is
                // used.
                null
            } ?: EnvironmentDefaults.defaultEnvironment
        }
    }

    private fun saveEnvironment(environment: Environment): StorageResult {
        return runBlocking {
            deviceStorage.putString("current-environment", environment.name)
        }
    }
}
