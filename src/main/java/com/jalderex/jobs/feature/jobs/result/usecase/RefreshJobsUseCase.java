package com.jalderex.jobs.feature.jobs.result.usecase;

import kotlin.coroutines.Continuation;

public interface RefreshJobsUseCase {
    /**
     * Takes no parameters, so the implementation fixes what gets refreshed.
     */
    Object refreshJobs(Continuation continuation);
}
