package com.jalderex.jobs.feature.application;

public interface ApplicationIdProvider {
    /**
     * Returns a boxed Long, so callers must allow for a null result.
     */
    Long applicationId();
}
