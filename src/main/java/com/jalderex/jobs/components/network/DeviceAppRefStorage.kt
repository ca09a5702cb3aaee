package com.jalderex.jobs.components.network

import com.jalderex.jobs.components.environment.Environment
import com.jalderex.jobs.components.storage.device.DeviceStorage

/**
 * Device App Ref storage specific to network
 */
class DeviceAppRefStorage(
    private val deviceStorage: DeviceStorage
) {

    /**
     * The flag is kept per ref and environment, and an unset flag reads as false.
     */
    suspend fun isAppRefRegistered(appRef: String, environment: Environment): Boolean {
        val storageKey = buildAppRefKey(appRef, environment)
        return deviceStorage.getBoolean(storageKey) ?: false
    }

    /**
     * We construct the key from device ref and env
     */
    fun buildAppRefKey(
        appRef: String,
        environment: Environment
    ): String = "$appRef-$environment"

    suspend fun getAppRef(): String? = deviceStorage.getString(appRef)

    suspend fun saveAppRef(value: String?) = deviceStorage.putString(appRef, value)

    /**
     * Writes the same key that isAppRefRegistered reads. For example, ref "abc" gives "abc-" followed by
     * the environment's string form.
     */
    suspend fun setAppRefFlag(ref: String, env: Environment, flag: Boolean) =
        deviceStorage.putBoolean(buildAppRefKey(ref, env), flag)

    companion object {
        // Key for the ref itself, kept apart from the ref-environment flag keys.
        private const val appRef = "DEVICE_APP_REF"
    }
}
