package com.jalderex.jobs.feature.education.data.config;

public interface EducationRetryConfig {
    /**
     * Delay before a retry, in milliseconds, held in a long.
     */
    long getRetryDelayMillis();
}
