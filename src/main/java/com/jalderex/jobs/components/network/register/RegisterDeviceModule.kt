/*
 * Builds the Koin module for device registration: the registration API on its own named
 * OkHttpClient, the interceptor, and one MutexRegistrationManager wrapping a DeviceAppRegistrar.
 * The manager is bound as RegistrationSteps, TokenRefresher and ProfileFetcher, so every lookup
 * shares one instance.
 */
package com.jalderex.jobs.components.network.register

import com.jalderex.jobs.components.analytics.AnalyticsSyncer
import com.jalderex.jobs.components.environment.EnvironmentProvider
import com.jalderex.jobs.components.network.DeviceAppRefStorage
import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.utils.uuid.UuidGenerator
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Retrofit

fun createRegisterModule() = module {
    // As a factory, each resolution builds a new Retrofit instance on the client qualified
    // HTTP_CLIENT_TO_REGISTER_DEVICE.
    factory<RegisterDeviceApi> {
        Retrofit.Builder()
            .client(
                get<OkHttpClient>(
                    qualifier = named("HTTP_CLIENT_TO_REGISTER_DEVICE")
                )
            )
            .configureRetrofit(this)
            .build()
            .create(RegisterDeviceApi::class.java)
    }

    // Both constructor arguments resolve the same RegistrationSteps single, so the first fetch and
    // the re-registration go through one manager.
    factory<RegisterDeviceInterceptor> {
        RegisterDeviceInterceptor(
            registeredDeviceAppRefProvider = get<RegistrationSteps>(),
            registerDeviceErrorHandler = get<RegistrationSteps>(),
            moshi = get()
        )
    }

    // A single instance, so every interceptor shares one manager; it is also bound as
    // TokenRefresher and as ProfileFetcher (Datadog's device attribute).
    single<RegistrationSteps> {
        // The registrar's five dependencies are resolved once, when the single is first created.
        MutexRegistrationManager(
            DeviceAppRegistrar(
                get<DeviceAppRefStorage>(),
                get<RegisterDeviceApi>(),
                get<UuidGenerator>(),
                get<EnvironmentProvider>(),
                get<AnalyticsSyncer>()
            )
        )
    } binds arrayOf(TokenRefresher::class, ProfileFetcher::class)
}
