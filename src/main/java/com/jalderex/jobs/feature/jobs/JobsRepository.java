package com.jalderex.jobs.feature.jobs;

import com.jalderex.jobs.feature.jobs.result.JobSearchParameters;

import kotlin.coroutines.d;

/**
 * Job list and saved job operations. Saved jobs are addressed by job id.
 */
public interface JobsRepository {
    Object clearJobs(d continuation);

    Object markJobSaved(long jobId, d continuation);

    Object refreshJobs(d continuation);

    Object removeSavedJob(long jobId, d continuation);

    Object saveJobsResult(JobSearchParameters parameters, d continuation);
}
