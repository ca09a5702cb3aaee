package com.jalderex.jobs.feature.profile;

public interface TimeoutProvider {
    /**
     * Current time as a long; the unit is left to implementers.
     */
    long now();
}
