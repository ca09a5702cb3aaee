package com.jalderex.jobs.feature.manage.domain;

import kotlin.coroutines.Continuation;

/**
 * Groups three suspending operations: clear, refresh and sync.
 */
public interface ManageSyncUseCases {
    Object clear(Continuation continuation);

    Object refresh(Continuation continuation);

    Object sync(Continuation continuation);
}
