package com.jalderex.jobs.feature.inlinesearch;

public interface InlineSearchDelay {
    /**
     * The delay is in milliseconds, returned as a long.
     */
    long getDelayMillis();
}
