package com.jalderex.jobs.feature.search;

public interface SearchCountSource {
    /**
     * Suspend call; the count comes back as Object through the continuation.
     */
    Object loadSearchCount(long searchId, kotlin.coroutines.Continuation continuation);
}
