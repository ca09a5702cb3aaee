package com.jalderex.jobs.feature.jobdetails;

import kotlin.coroutines.d;

/**
 * Loads the details of the job with the given id.
 */
public interface JobDetailsLoader {
    Object loadJobDetails(long jobId, d continuation);
}
