/*
 * Builds the event-log use case for Koin from the scope's data source and the process lifecycle's
 * coroutine scope. Any coroutines started through that scope follow the app process rather than a
 * screen.
 */
package com.jalderex.jobs.components.logging.di

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.jalderex.jobs.components.logging.data.EventLogsDataSource
import com.jalderex.jobs.components.logging.domain.usecases.EventLogsUseCases
import com.jalderex.jobs.components.logging.domain.usecases.LogJobEventsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseFactory : Function2<Scope, ParametersHolder, EventLogsUseCases> {
    override fun invoke(scope: Scope, params: ParametersHolder): EventLogsUseCases =
        LogJobEventsUseCase(
            eventLogsPostRepository = scope.get<EventLogsDataSource>(null, null),
            coroutineScope = ProcessLifecycleOwner.get().lifecycle.coroutineScope
        )
}
