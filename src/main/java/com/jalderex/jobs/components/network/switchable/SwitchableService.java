package com.jalderex.jobs.components.network.switchable;

import kotlin.coroutines.Continuation;

public interface SwitchableService {
    /**
     * Reads the switch state as a coroutine call through the Continuation.
     */
    Object getSwitchState(Continuation continuation);
}
