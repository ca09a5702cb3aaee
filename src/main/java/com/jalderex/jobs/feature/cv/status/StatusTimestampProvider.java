package com.jalderex.jobs.feature.cv.status;

/**
 * Returns the delay, in milliseconds, before the CV status is polled again.
 */
public interface StatusTimestampProvider {
    long getPollDelayMillis();
}
