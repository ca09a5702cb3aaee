package com.jalderex.jobs.feature.education.domain;

/**
 * A single flag saying whether the education entry counts as complete.
 */
public interface EducationCompletion {
    boolean isComplete();
}
