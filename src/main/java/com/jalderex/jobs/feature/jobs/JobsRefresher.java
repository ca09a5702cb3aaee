package com.jalderex.jobs.feature.jobs;

import kotlin.coroutines.d;

/**
 * Reloads the jobs list.
 */
public interface JobsRefresher {
    Object reloadJobs(d continuation);
}
