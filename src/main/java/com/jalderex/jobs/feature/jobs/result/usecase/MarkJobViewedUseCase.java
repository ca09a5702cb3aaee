package com.jalderex.jobs.feature.jobs.result.usecase;

import kotlin.coroutines.Continuation;

public interface MarkJobViewedUseCase {
    /**
     * searchId is a boxed Long, so callers may pass null.
     */
    Object markJobViewed(long jobId, Long searchId, Continuation continuation);
}
