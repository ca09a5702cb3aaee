package com.jalderex.jobs.feature.search.landing;

public final class LandingEmptyState extends LandingResult {
    /**
     * equals is not overridden, so a new instance never equals INSTANCE.
     */
    public static final LandingEmptyState INSTANCE = new LandingEmptyState();

    public LandingEmptyState() {
        super(null);
    }
}
