package com.jalderex.jobs.feature.saved.savedTab;

/**
 * Each method is a Kotlin suspend call: it takes a Continuation and returns the result as Object.
 */
public interface SavedJobsRepository {
    /**
     * jobID is a boxed Integer and may be null; removeSavedJob takes a primitive int.
     */
    Object saveJob(Integer jobID, kotlin.coroutines.Continuation continuation);

    Object removeSavedJob(int jobId, kotlin.coroutines.Continuation continuation);
}
