package com.jalderex.jobs.feature.saved.count;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SavedCountStore {
    /**
     * Observe the count through this Flow; fetch and update suspend.
     */
    Flow getCountFlow();

    Object fetchCount(Continuation continuation);

    Object updateCount(int count, Continuation continuation);
}
