package com.jalderex.jobs.feature.education.data.config;

public interface EducationSyncConfig {
    /**
     * Interval between education syncs, in milliseconds, held in a long.
     */
    long getSyncIntervalMillis();
}
