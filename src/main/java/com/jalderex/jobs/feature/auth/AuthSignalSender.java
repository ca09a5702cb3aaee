package com.jalderex.jobs.feature.auth;

import kotlin.coroutines.Continuation;

public interface AuthSignalSender {
    /**
     * Suspend call that emits one signal with no payload.
     */
    Object sendSignal(Continuation continuation);
}
