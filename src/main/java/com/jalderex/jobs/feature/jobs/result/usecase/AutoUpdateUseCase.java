package com.jalderex.jobs.feature.jobs.result.usecase;

import kotlin.coroutines.Continuation;

public interface AutoUpdateUseCase {
    /**
     * Suspending call. It may return the result directly or the coroutine suspension marker.
     */
    Object setAutoUpdateEnabled(boolean isEnabled, Continuation continuation);
}
