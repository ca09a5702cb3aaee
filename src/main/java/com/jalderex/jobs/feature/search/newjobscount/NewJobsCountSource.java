package com.jalderex.jobs.feature.search.newjobscount;

import kotlin.coroutines.Continuation;

public interface NewJobsCountSource {
    /**
     * Suspend call; the count comes back as Object through the continuation.
     */
    Object fetchNewJobsCount(Continuation continuation);
}
