package com.jalderex.jobs.feature.postregistration;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * State is observed as a Flow; setConsent is synchronous and submit suspends.
 */
public interface PostRegistrationStore {
    Flow observeState();

    void setConsent(boolean consent);

    Object submit(Continuation continuation);
}
