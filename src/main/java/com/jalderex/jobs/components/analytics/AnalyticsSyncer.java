package com.jalderex.jobs.components.analytics;

import kotlin.coroutines.Continuation;

public interface AnalyticsSyncer {

    /**
     * Takes a Kotlin continuation, so callers must run it inside a coroutine.
     */
    Object syncEvents(Continuation continuation);
}
