/*
 * Declares a yes/no availability decision from a StatusAndAvailability value.
 */
package com.jalderex.jobs.feature.profile.availability;

public interface AvailabilityChecker {
    boolean isAvailable(StatusAndAvailability statusAndAvailability);
}
