package com.jalderex.jobs.feature.dev;

import kotlin.coroutines.Continuation;

public interface DevDataSource {
    /**
     * This suspends. The Object return is the result or the suspension marker.
     */
    Object seed(Continuation continuation);
}
