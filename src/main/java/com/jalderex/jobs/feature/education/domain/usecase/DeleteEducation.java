package com.jalderex.jobs.feature.education.domain.usecase;

import kotlin.coroutines.Continuation;

public interface DeleteEducation {
    /**
     * Suspends until the entry with this id is deleted; the Object return carries the result.
     */
    Object delete(long id, Continuation continuation);
}
