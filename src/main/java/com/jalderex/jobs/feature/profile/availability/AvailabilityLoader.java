package com.jalderex.jobs.feature.profile.availability;

import kotlin.coroutines.Continuation;

public interface AvailabilityLoader {
    /**
     * Suspending fetch of availability data.
     */
    Object fetchAvailability(Continuation continuation);
}
