package com.jalderex.jobs.feature.dailyrecommendations.domain;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Source of daily recommendations. When update is called without an argument, enabled defaults to
 * false.
 */
public interface RecommendationsRepository {
    Flow observeRecommendations();

    Object update(boolean enabled, Continuation continuation);

    // Default argument handling for update: bit 0 of the mask means "enabled" was omitted and defaults to false.
    public abstract class DefaultImpls {
        public static Object update(RecommendationsRepository recommendationsRepository, boolean enabled, Continuation continuation, int mask, Object handler) {
            // A non-null handler marks a super call with default arguments, which this target
            // rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: update");
            }
            if ((mask & 1) != 0) {
                enabled = false;
            }
            return recommendationsRepository.update(enabled, continuation);
        }
    }

    Object refresh(Continuation continuation);

    Object clear(Continuation continuation);
}
