package com.jalderex.jobs.components.sync;

import kotlin.coroutines.Continuation;

public interface SyncSource {
    /**
     * Both methods suspend. The wildcard continuation leaves the result type open.
     */
    Object pull(Continuation<?> continuation);

    Object push(Continuation<?> continuation);
}
