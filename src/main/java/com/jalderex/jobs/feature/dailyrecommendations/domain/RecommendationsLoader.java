package com.jalderex.jobs.feature.dailyrecommendations.domain;

import kotlin.coroutines.Continuation;

public interface RecommendationsLoader {
    /**
     * This suspends. The Object return carries the result or the suspension marker.
     */
    Object load(Continuation continuation);

    Object reload(Continuation continuation);
}
