package com.jalderex.jobs.feature.jobs.result.usecase;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface JobResultsRepository {
    Object getJobById(long id, Continuation continuation);

    /**
     * replaceJobsForSearch takes searchId first, but appendJobsForSearch takes it last. Check the
     * order when editing callers.
     */
    Object replaceJobsForSearch(long searchId, List jobs, Continuation continuation);

    Object appendJobsForSearch(List jobs, long searchId, Continuation continuation);

    Object saveJobs(List jobs, Continuation continuation);

    Object deleteJobsForSearch(long searchId, Continuation continuation);
}
