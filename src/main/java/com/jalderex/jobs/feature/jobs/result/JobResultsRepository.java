package com.jalderex.jobs.feature.jobs.result;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface JobResultsRepository {
   /**
    * Both methods suspend, taking the same two lists and flag.
    */
   Object appendJobs(List jobs, List results, boolean flag, Continuation continuation);

   Object replaceJobs(List jobs, List results, boolean flag, Continuation continuation);
}
