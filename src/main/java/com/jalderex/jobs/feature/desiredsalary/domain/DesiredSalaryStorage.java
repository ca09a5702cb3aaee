package com.jalderex.jobs.feature.desiredsalary.domain;

import kotlin.coroutines.Continuation;

public interface DesiredSalaryStorage {

    Object load(Continuation continuation);

    Object clear(Continuation continuation);

    /**
     * observe suspends too, and returns its value through the Continuation.
     */
    Object observe(Continuation continuation);
}
