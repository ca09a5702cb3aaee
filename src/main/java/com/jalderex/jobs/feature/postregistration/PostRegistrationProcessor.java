package com.jalderex.jobs.feature.postregistration;

import kotlin.coroutines.Continuation;

public interface PostRegistrationProcessor {
    /**
     * Suspending processing of the registration data; may return the suspended marker.
     */
    Object process(UserRegistrationData userRegistrationData, Continuation continuation);
}
