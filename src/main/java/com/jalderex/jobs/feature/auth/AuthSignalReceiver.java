package com.jalderex.jobs.feature.auth;

import kotlin.coroutines.Continuation;

public interface AuthSignalReceiver {
    /**
     * Suspend call that returns once a signal is received.
     */
    Object awaitSignal(Continuation continuation);
}
