package com.jalderex.jobs.feature.saved.count;

import kotlin.coroutines.Continuation;

/**
 * Every operation suspends; results come back through the Continuation.
 */
public interface SavedCountRepository {
    Object getCount(Continuation continuation);

    Object updateCount(int count, Continuation continuation);

    Object resetCount(Continuation continuation);

    Object fetchCount(Continuation continuation);
}
