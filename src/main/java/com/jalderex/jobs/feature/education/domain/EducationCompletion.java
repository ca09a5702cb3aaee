package com.jalderex.jobs.feature.education.domain;

/**
 * A single flag saying whether the education feature is enabled.
 */
public interface EducationCompletion {
    boolean isEnabled();
}
