package com.jalderex.jobs.feature.lookingfor.domain.usecases;

import kotlin.coroutines.Continuation;

public interface LoadLookingFor {
    /**
     * Suspending call: returns the loaded result or the coroutine-suspended marker.
     */
    Object execute(Continuation continuation);
}
