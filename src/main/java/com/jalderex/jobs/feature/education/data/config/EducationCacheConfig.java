package com.jalderex.jobs.feature.education.data.config;

public interface EducationCacheConfig {
    /**
     * Time to live for cached education data, in milliseconds.
     */
    long getCacheTtlMillis();
}
