package com.jalderex.jobs.feature.jobdetails.similar.data;

import kotlin.coroutines.d;

/**
 * Fetches or caches the jobs similar to the given job.
 */
public interface SimilarJobsDataSource {
    Object cacheSimilarJobs(long jobId, d continuation);

    Object fetchSimilarJobs(long jobId, d continuation);
}
