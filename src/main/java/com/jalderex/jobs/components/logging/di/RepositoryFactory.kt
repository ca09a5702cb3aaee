/*
 * Builds the event-log repository for Koin from the API service and the auth repository, each
 * resolved from the scope without a qualifier or parameters. Because the API is a factory, each
 * repository gets a new API instance.
 */
package com.jalderex.jobs.components.logging.di

import com.jalderex.jobs.components.logging.data.EventLogsDataSource
import com.jalderex.jobs.components.logging.data.EventLogsRepositoryImpl
import com.jalderex.jobs.components.logging.data.api.EventLogsApi
import com.jalderex.jobs.feature.auth.AuthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryFactory : Function2<Scope, ParametersHolder, EventLogsDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): EventLogsDataSource =
        EventLogsRepositoryImpl(
            scope.get<EventLogsApi>(null, null),
            scope.get<AuthRepository>(null, null)
        )
}
