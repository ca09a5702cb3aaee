package com.jalderex.jobs.feature.saved.list;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SavedJobsMapper {
    /**
     * Suspending map from a raw list of jobs to list items.
     */
    Object map(List jobs, Continuation continuation);
}
