package com.jalderex.jobs.feature.search.landing;

public interface LandingDataSource {
    /**
     * Suspend call; the landing content comes back as Object through the continuation.
     */
    Object fetchLandingContent(kotlin.coroutines.Continuation continuation);
}
