package com.jalderex.jobs.feature.jobs.actions.data;

import kotlin.coroutines.Continuation;

/**
 * Each method suspends; the Object it returns is either the result or Kotlin's suspension marker.
 */
public interface JobActionSource {
   Object removeAction(long jobId, Continuation continuation);

   Object removeActionsForJob(long jobId, Continuation continuation);

   /**
    * Gives the actions recorded for the single job jobId.
    */
   Object getActionsForJob(long jobId, Continuation continuation);

   Object getAllActions(long jobId, Continuation continuation);
}
