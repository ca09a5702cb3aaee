package com.jalderex.jobs.feature.jobs;

import kotlin.coroutines.d;

import kotlinx.coroutines.flow.f;

/**
 * A one-off fetch plus an observable stream of jobs.
 */
public interface JobsFlowSource {
    Object fetchJobs(d continuation);

    f observeJobs();
}
