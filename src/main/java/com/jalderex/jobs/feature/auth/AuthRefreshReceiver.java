package com.jalderex.jobs.feature.auth;

import kotlin.coroutines.Continuation;

public interface AuthRefreshReceiver {
    /**
     * Suspend call that returns once a refresh request is received.
     */
    Object awaitRefresh(Continuation continuation);
}
