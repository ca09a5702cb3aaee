package com.jalderex.jobs.feature.postregistration;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * State is observed as a Flow; setLoading is synchronous and submit suspends.
 */
public interface PostRegistrationStore {
    Flow observeState();

    void setLoading(boolean loading);

    Object submit(Continuation continuation);
}
