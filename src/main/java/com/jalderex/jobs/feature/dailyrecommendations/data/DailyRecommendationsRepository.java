package com.jalderex.jobs.feature.dailyrecommendations.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Observing is a plain call returning a Flow; refreshing and clearing are suspend calls.
 */
public interface DailyRecommendationsRepository {
    Flow observeRecommendations();

    Object refreshRecommendations(Continuation continuation);

    Object clearRecommendations(Continuation continuation);
}
