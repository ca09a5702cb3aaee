package com.jalderex.jobs.feature.profile;

import kotlin.coroutines.Continuation;

public interface ProfileRefresher {
    /**
     * Suspending refresh; may return the suspended marker.
     */
    Object refresh(Continuation continuation);
}
