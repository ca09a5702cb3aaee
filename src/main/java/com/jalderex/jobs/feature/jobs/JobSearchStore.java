package com.jalderex.jobs.feature.jobs;

import kotlin.coroutines.d;

/**
 * Saved searches keyed by query string. The existence check takes no continuation.
 */
public interface JobSearchStore {
    Object deleteSearch(String query, d continuation);

    boolean hasSavedSearch(String query);

    Object saveSearch(String query, d continuation);
}
