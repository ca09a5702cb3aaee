package com.jalderex.jobs.feature.dailyrecommendations.data.storage;

import java.time.Instant;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface RecommendationsStorage {

    Object saveLastShownAt(Instant lastShownAt, Continuation continuation);

    Flow observeRecommendations();

    Object clearRecommendations(Continuation continuation);

    Object saveEnabled(boolean enabled, Continuation continuation);
}
