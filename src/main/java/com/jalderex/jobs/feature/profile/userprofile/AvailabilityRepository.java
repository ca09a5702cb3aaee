package com.jalderex.jobs.feature.profile.userprofile;

import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Writing suspends; reading is a flow of availability values.
 */
public interface AvailabilityRepository {
    Object updateAvailability(StatusAndAvailability statusAndAvailability, Continuation continuation);

    Flow observeAvailability();
}
