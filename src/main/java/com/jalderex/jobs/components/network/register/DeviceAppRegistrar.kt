/*
 * Resolves a per-install device reference and registers it with the backend once per environment,
 * keeping the last success in memory. Public calls go through getCachedOrFetchRegistration, which
 * returns the in-memory ref when its environment matches and otherwise asks resolveDeviceAppId to
 * reuse a stored ref or generate and save a new one. registerDevice calls the API, persists the
 * ref, syncs analytics and sets the per-environment registered flag. registerAgain clears the
 * memory cache and that flag, so the stored ref is sent to the API again.
 */
package com.jalderex.jobs.components.network.register

import com.jalderex.jobs.components.analytics.AnalyticsSyncer
import com.jalderex.jobs.components.environment.Environment
import com.jalderex.jobs.components.environment.EnvironmentProvider
import com.jalderex.jobs.components.network.DeviceAppRefStorage
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.components.storage.device.StorageResult
import com.jalderex.jobs.utils.uuid.UuidGenerator
import timber.log.Timber

class DeviceAppRegistrar(
    private val deviceAppRefStorage: DeviceAppRefStorage,
    private val registerDeviceApi: RegisterDeviceApi,
    private val uuidGenerator: UuidGenerator,
    private val currentEnvironment: EnvironmentProvider,
    private val deviceAppReferenceTracker: AnalyticsSyncer
) : RegistrationSteps {

    // Last successful registration, valid only for the environment it was made in
    @Volatile
    private var cachedRegistration: CachedDeviceAppRef? = null
    override suspend fun fetchRegistration(): RegisterDeviceResult = getCachedOrFetchRegistration()
    /**
     * When registration fails, the ref already in storage is still returned, so a caller can get a
     * ref not registered for this environment.
     */
    override suspend fun getDeviceAppRef(): String? {
        val result = getCachedOrFetchRegistration()
        return if (result is RegisterDeviceResult.Registered) {
            result.deviceAppRef
        } else {
            deviceAppRefStorage.getAppRef()
        }
    }

    /**
     * Without an in-memory registration there is no ref to reset, so InterceptionError is returned
     * and no network call is made.
     */
    override suspend fun registerAgain(): RegisterDeviceResult {
        var currentAppRef = cachedRegistration?.deviceAppRef ?: return RegisterDeviceResult.RegisterDeviceFailure.InterceptionError
        cachedRegistration = null

        // Clearing the flag makes resolveDeviceAppId skip its shortcut and register the stored ref
        // again instead of creating a new one.
        deviceAppRefStorage.setAppRefFlag(
            currentAppRef,
            currentEnvironment.environment, false
        )
        return getOrCreateRegistration(
            currentEnvironment.environment
        )
    }

    private suspend fun getCachedOrFetchRegistration(): RegisterDeviceResult {
        val environment = currentEnvironment.environment
        val cached = cachedRegistration
        // Example: a ref cached under one environment is ignored after switching to another, so
        // resolution runs for the new environment.
        return if (cached != null && environment == cached.environment) {
            RegisterDeviceResult.Registered(
                deviceAppRef = cached.deviceAppRef
            )
        } else {
            getOrCreateRegistration(environment)
        }
    }

    private suspend fun registerDevice(
        deviceAppRef: String,
        environment: Environment
    ): RegisterDeviceResult {
        val response =
            registerDeviceApi.registerDevice(deviceAppRef, RegisterParams(deviceAppRef))

        return when (response) {
            is NetworkResponse.Success -> {
                // The ref is saved again even if already stored; if saving fails the flag is not
                // set and InterceptionError is returned.
                when (deviceAppRefStorage.saveAppRef(deviceAppRef)) {
                    StorageResult.SUCCESS -> {
                        // The ref is synced to analytics only once it is persisted.
                        deviceAppReferenceTracker.syncDeviceAppRef()
                    }

                    StorageResult.FAILURE -> return RegisterDeviceResult.RegisterDeviceFailure.InterceptionError
                }
                deviceAppRefStorage.setAppRefFlag(deviceAppRef, environment, true)
                RegisterDeviceResult.Registered(deviceAppRef)
            }

            is NetworkResponse.Failure.HttpError -> {
                Timber.w("Register device error code ${response.httpCode}")
                RegisterDeviceResult.RegisterDeviceFailure.ServerError
            }

            is NetworkResponse.Failure.NetworkError ->
                RegisterDeviceResult.RegisterDeviceFailure.NetworkError(response.exception)

            is NetworkResponse.Failure.OtherError ->
                RegisterDeviceResult.RegisterDeviceFailure.InterceptionError
        }
    }

    /**
     * A stored ref already flagged for this environment is returned without a network call.
     */
    private suspend fun resolveDeviceAppId(environment: Environment): RegisterDeviceResult {
        val cachedRef: String? = deviceAppRefStorage.getAppRef()

        return if (cachedRef != null) {
            // A stored ref not yet flagged for this environment is registered again
            if (deviceAppRefStorage.isAppRefRegistered(cachedRef, environment)) {
                RegisterDeviceResult.Registered(cachedRef)
            } else {
                registerDevice(cachedRef, environment)
            }
        } else {
            val newRef = uuidGenerator.generate()
            // The new ref is saved before the API call so a failed registration reuses it next
            // time; if saving fails, no request is made.
            val storageResult = deviceAppRefStorage.saveAppRef(newRef)

            if (storageResult != StorageResult.SUCCESS) {
                RegisterDeviceResult.RegisterDeviceFailure.InterceptionError
            } else {
                registerDevice(newRef, environment)
            }
        }
    }

    private suspend fun getOrCreateRegistration(environment: Environment): RegisterDeviceResult {
        val result = resolveDeviceAppId(environment)

        // Only successes are cached, so any failure is retried on the next call.
        if (result is RegisterDeviceResult.Registered) {
            cachedRegistration = CachedDeviceAppRef(result.deviceAppRef, environment)
        }

        return result
    }
}
