package com.jalderex.jobs.feature.profile.aboutyou;

import kotlin.coroutines.Continuation;

public interface AboutYouRepository {
    /**
     * Suspending save that takes no arguments besides the continuation.
     */
    Object save(Continuation continuation);
}
