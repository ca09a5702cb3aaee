package com.jalderex.jobs.feature.search.landing.data;

public interface LandingPreferences {
    /**
     * Synchronous flag accessors; markShown changes what isShown returns afterwards.
     */
    boolean isShown();

    void markShown();
}
