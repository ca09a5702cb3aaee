package com.jalderex.jobs.feature.education.domain.usecase;

import kotlin.coroutines.Continuation;

public interface GetEducation {
    /**
     * Suspends while fetching the entry with this id; the returned Object is the result.
     */
    Object fetch(long id, Continuation continuation);
}
