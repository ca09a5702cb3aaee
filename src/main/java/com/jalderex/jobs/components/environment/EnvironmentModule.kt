package com.jalderex.jobs.components.environment

import com.jalderex.jobs.feature.dev.DevFlags
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Creates the Koin module for environment-related dependencies.
 *
 * Provides:
 * - MutableEnvironmentProvider chosen from the dev flags (device-stored, stage or production)
 * - the same instance bound as EnvironmentProvider
 *
 * @return Koin module for environment management
 */
fun createEnvironmentModule() = module {
    single<MutableEnvironmentProvider>{
        // The first matching flag wins, so mock beats legacy mode. Also bound as
        // EnvironmentProvider, so both types share one instance.
        when {
            DevFlags.isMockEnabled() -> DeviceEnvironmentSource(get())
            DevFlags.isLegacyMode() -> StageEnvironmentSource()
            else -> ProdEnvironmentSource()
        }
    } bind EnvironmentProvider::class
}
