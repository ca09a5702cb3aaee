package com.jalderex.jobs.components.network.register;

import kotlin.coroutines.Continuation;

public interface TokenRefresher {
    /**
     * Refreshes the session as a coroutine call resuming through the Continuation.
     */
    Object refreshSession(Continuation continuation);
}
