package com.jalderex.jobs.feature.auth;

import kotlin.coroutines.Continuation;

public interface AuthRefreshSender {
    /**
     * Suspend call that emits one refresh request with no payload.
     */
    Object sendRefresh(Continuation continuation);
}
