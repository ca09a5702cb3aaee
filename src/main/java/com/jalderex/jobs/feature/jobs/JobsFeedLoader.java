package com.jalderex.jobs.feature.jobs;

import kotlin.coroutines.d;

/**
 * Loads one page of the jobs feed.
 */
public interface JobsFeedLoader {
    Object loadJobsPage(d continuation);
}
