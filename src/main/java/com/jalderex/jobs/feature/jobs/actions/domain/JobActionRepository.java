package com.jalderex.jobs.feature.jobs.actions.domain;

import kotlin.coroutines.Continuation;

/**
 * Each method suspends; the Object it returns is the result or the suspension marker.
 */
public interface JobActionRepository {
   Object removeAction(long jobId, Continuation continuation);

   Object removeActionsForJob(long jobId, Continuation continuation);

   Object getActionsForJob(long jobId, Continuation continuation);

   Object getAllActions(long jobId, Continuation continuation);
}
