package com.jalderex.jobs.feature.jobdetails;

import kotlin.coroutines.d;

/**
 * Returns the cached details for the given job id.
 */
public interface JobDetailsCache {
    Object loadCachedJobDetails(long jobId, d continuation);
}
