package com.jalderex.jobs.feature.registration.eventbus;

import kotlin.coroutines.Continuation;

/**
 * Control surface pairing start and stop with a suspending emit.
 */
public interface EventBusControl {
    void start();

    Object emit(RegistrationEvent event, Continuation continuation);

    void stop();
}
