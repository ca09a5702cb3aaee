package com.jalderex.jobs.feature.search.logo.config;

public interface LogoConfig {
    /**
     * Synchronous flag read with no continuation, unlike the suspend sources here.
     */
    boolean isLogoEnabled();
}
