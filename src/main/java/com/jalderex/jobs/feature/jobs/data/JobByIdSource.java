package com.jalderex.jobs.feature.jobs.data;

import kotlin.coroutines.Continuation;

/**
 * Suspending lookup; the Object returned is the result or the suspension marker.
 */
public interface JobByIdSource {
   Object getJob(long jobId, Continuation continuation);
}
