package com.jalderex.jobs.feature.jobs.data;

import kotlin.coroutines.Continuation;

/**
 * All methods suspend; each returns its result or the suspension marker.
 */
public interface JobsRepository {
   Object getJob(long jobId, Continuation continuation);

   Object getJobDetails(long jobId, Continuation continuation);

   Object getSavedJobs(Continuation continuation);

   Object saveJob(long jobId, Continuation continuation);

   Object unsaveJob(long jobId, Continuation continuation);

   Object clearSavedJobs(Continuation continuation);

   Object updateJob(Job job, Continuation continuation);
}
