package com.jalderex.jobs.feature.appliedjobs;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AppliedJobsRepository {
    Object saveJobs(List jobs, Continuation continuation);

    /**
     * number is a boxed Integer and may be null. It is passed together with the jobs list.
     */
    Object loadJobs(Integer number, List jobs, Continuation continuation);
}
