package com.jalderex.jobs.components.validation.config;

public interface ThresholdConfig {
    /**
     * A double, so the type does not exclude NaN or infinities.
     */
    double getValue();
}
