package com.jalderex.jobs.feature.search.newjobscount;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface NewJobsCountStore {
    /**
     * Synchronous, while refreshNewJobsCount suspends.
     */
    void clearNewJobsCount();

    Flow observeNewJobsCount();

    Object refreshNewJobsCount(Continuation continuation);
}
