package com.jalderex.jobs.feature.search.logo.config;

public interface LogoUrlProvider {
    /**
     * Synchronous lookup; the returned URL string is chosen by the flag value.
     */
    String getLogoUrl(boolean flag);
}
