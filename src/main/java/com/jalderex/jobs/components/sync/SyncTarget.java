package com.jalderex.jobs.components.sync;

import kotlin.coroutines.Continuation;

public interface SyncTarget {
    /**
     * Same suspending pull and push shape as SyncSource, with an untyped result.
     */
    Object pull(Continuation<?> continuation);

    Object push(Continuation<?> continuation);
}
