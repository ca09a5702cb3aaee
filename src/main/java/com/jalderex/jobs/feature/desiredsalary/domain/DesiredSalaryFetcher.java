package com.jalderex.jobs.feature.desiredsalary.domain;

import kotlin.coroutines.Continuation;

public interface DesiredSalaryFetcher {
    /**
     * This suspends. The fetched value arrives as the Object result.
     */
    Object fetch(Continuation continuation);
}
