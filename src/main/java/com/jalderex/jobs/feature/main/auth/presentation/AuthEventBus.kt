/*
 * One object serves as both the source and the sink of auth flow events, backed by a single shared
 * flow.
 */
package com.jalderex.jobs.feature.main.auth.presentation

import com.jalderex.jobs.feature.postregistration.AuthFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AuthEventBus : AuthEventSource, AuthEventSink {
    /**
     * With no replay and no buffer, emit suspends until every current collector takes the event.
     * An event emitted while nothing collects is dropped.
     */
    val eventFlow = MutableSharedFlow<AuthFlow>(0, 0, BufferOverflow.SUSPEND)

    override fun observeEvents(): Flow<AuthFlow> = eventFlow.asSharedFlow()

    override suspend fun emit(authFlow: AuthFlow) {
        eventFlow.emit(authFlow)
    }
}
