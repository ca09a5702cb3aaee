/*
 * Registers the logging dependencies in a Koin module. The data source and the API are factories,
 * so each lookup makes a new instance, while the use case is a single shared instance.
 */
package com.jalderex.jobs.components.logging.di

import com.jalderex.jobs.components.logging.data.EventLogsDataSource
import com.jalderex.jobs.components.logging.data.api.EventLogsApi
import com.jalderex.jobs.components.logging.domain.usecases.EventLogsUseCases
import org.koin.core.module.Module

object LoggingModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Repository
        module.factory<EventLogsDataSource>(
            definition = RepositoryFactory
        )

        // Api
        module.factory<EventLogsApi>(
            definition = ApiFactory
        )

        // Use Case
        module.single<EventLogsUseCases>(
            definition = UseCaseFactory
        )
    }
}
