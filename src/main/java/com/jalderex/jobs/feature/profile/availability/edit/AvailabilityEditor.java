package com.jalderex.jobs.feature.profile.availability.edit;

import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability;

import kotlin.coroutines.Continuation;

public interface AvailabilityEditor {
    /**
     * Suspending save of status and availability together.
     */
    Object saveAvailability(StatusAndAvailability statusAndAvailability, Continuation continuation);
}
