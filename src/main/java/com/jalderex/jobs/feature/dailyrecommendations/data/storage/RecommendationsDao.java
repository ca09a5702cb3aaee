package com.jalderex.jobs.feature.dailyrecommendations.data.storage;

import kotlin.coroutines.Continuation;

/**
 * Every method suspends. The Object return is either the result or the suspension marker.
 */
public interface RecommendationsDao {
    Object getLastShownAt(Continuation continuation);

    Object getEnabled(Continuation continuation);

    Object getCachedJobs(Continuation continuation);

    Object deleteCachedJobs(Continuation continuation);

    Object setEnabled(boolean enabled, Continuation continuation);
}
