package com.jalderex.jobs.feature.dailyrecommendations.data.api;

import kotlin.coroutines.Continuation;

/**
 * Suspend fetch of recommendations from the API; returns the result or the suspension marker.
 */
public interface DailyRecommendationsApi {
    Object fetchRecommendations(Continuation continuation);
}
