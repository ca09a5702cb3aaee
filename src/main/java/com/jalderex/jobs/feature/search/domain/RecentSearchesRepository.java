package com.jalderex.jobs.feature.search.domain;

import kotlin.coroutines.Continuation;

public interface RecentSearchesRepository {
    /**
     * Suspend call; the searches come back as Object through the continuation.
     */
    Object fetchRecentSearches(Continuation continuation);
}
