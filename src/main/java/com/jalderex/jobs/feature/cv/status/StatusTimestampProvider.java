package com.jalderex.jobs.feature.cv.status;

/**
 * Returns a long timestamp for CV status; implementations define its unit.
 */
public interface StatusTimestampProvider {
    long getTimestamp();
}
