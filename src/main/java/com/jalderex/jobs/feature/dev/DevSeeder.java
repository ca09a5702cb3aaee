package com.jalderex.jobs.feature.dev;

import kotlin.coroutines.Continuation;

public interface DevSeeder {
    /**
     * This suspends. The Continuation receives the outcome of the run.
     */
    Object run(Continuation continuation);
}
