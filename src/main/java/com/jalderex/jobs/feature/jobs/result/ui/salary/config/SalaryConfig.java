package com.jalderex.jobs.feature.jobs.result.ui.salary.config;

/**
 * Getters only. The threshold is a whole-number long, not a decimal amount.
 */
public interface SalaryConfig {
    long getSalaryThreshold();

    boolean isSalaryEnabled();
}
