/*
 * Gathers the dev screen's data behind one class. Token and installation id lookups become display
 * strings, with a fixed message on failure. Environment, test-row and certificate-transparency
 * calls pass straight through to their collaborators. The device app ref stream re-reads storage
 * each time the environment flow emits.
 */
package com.jalderex.jobs.feature.dev

import com.jalderex.jobs.components.environment.Environment
import com.jalderex.jobs.components.environment.MutableEnvironmentProvider
import com.jalderex.jobs.components.network.DeviceAppRefStorage
import com.jalderex.jobs.components.network.transparency.CertificateTransparencyConfig
import com.jalderex.jobs.feature.dev.dbtest.DbTestDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DevRepository(
    private val getPushTokenUseCase: DevSeeder,
    private val getFirebaseInstanceIdUseCase: DevDataSource,
    private val testRecordUseCase: DbTestDao,
    private val deviceAppRefStore: DeviceAppRefStorage,
    private val certificateTransparencyConfig: CertificateTransparencyConfig,
    private val environmentManager: MutableEnvironmentProvider,
) {
    /**
     * The when covers both TokenResult2 cases, so a failed lookup yields a readable message
     * instead of an exception.
     */
    suspend fun getFirebaseToken() = when (val tokenResult = getPushTokenUseCase.getToken()) {
        is TokenResult2.TokenSuccess -> tokenResult.token
        TokenResult2.TokenFailure -> "can't get firebase token"
    }

    /**
     * Same pattern as getFirebaseToken: failure becomes a fixed message, so the caller gets a
     * String either way.
     */
    suspend fun getFirebaseInstanceId(): String {
        return when (val idResult = getFirebaseInstanceIdUseCase.getInstallationId()) {
            is IdResult.IdSuccess -> idResult.id
            IdResult.IdFailure -> "can't get firebase test instance id value"
        }
    }

    fun observeEnvironment() = environmentManager.getEnvironmentFlow()

    fun setEnvironment(newEnvironment: Environment) {
        environmentManager.setEnvironment(newEnvironment)
    }

    /**
     * Returns a cold flow, so storage is not read until it is collected, and each collector starts
     * its own collection of the environment flow.
     */
    fun getDeviceAppRefFlow(): Flow<String> {
        return DeviceRegistrationFlow(
            environmentFlow = environmentManager.getEnvironmentFlow(),
            deviceStorage = deviceAppRefStore,
        )
    }

    fun getTestRecords() = testRecordUseCase.observeTestRows()

    suspend fun insertTestRecord(name: String) {
        testRecordUseCase.insertTestRow(name)
    }

    suspend fun isCertificateTransparencyEnabled() = certificateTransparencyConfig.getSwitchState()

    suspend fun setCertificateTransparencyEnabled(value: Boolean) {
        certificateTransparencyConfig.setEnabled(value)
    }

    // Emits the stored device app ref (or a placeholder message) every time the environment changes.
    private class DeviceRegistrationFlow(
        private val environmentFlow: Flow<Environment>,
        private val deviceStorage: DeviceAppRefStorage,
    ) : Flow<String> {
        /**
         * The emitted Environment value itself is ignored and serves only as a signal to re-read
         * the stored app ref.
         */
        private class DeviceRegistrationFlowCollector(
            private val collector: FlowCollector<String>,
            private val deviceStorage: DeviceAppRefStorage,
        ) : FlowCollector<Environment> {
            override suspend fun emit(value: Environment) {
                // A null app ref becomes the placeholder, so the flow never emits null; for
                // example, two environment emissions before registration give two placeholder
                // strings.
                collector.emit(deviceStorage.getAppRef() ?: "device is not registered yet, make a request!")
            }
        }

        /**
         * Suspends for as long as the environment flow runs, and completion or cancellation there
         * also ends this flow.
         */
        override suspend fun collect(collector: FlowCollector<String>) {
            environmentFlow.collect(
                DeviceRegistrationFlowCollector(
                    collector = collector,
                    deviceStorage = deviceStorage,
                ),
            )
        }
    }
}
