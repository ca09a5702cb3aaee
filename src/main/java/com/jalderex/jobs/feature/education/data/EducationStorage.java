package com.jalderex.jobs.feature.education.data;

import com.jalderex.jobs.feature.profile.Education;
import com.jalderex.jobs.feature.profile.EducationUpdate;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Rows are addressed by entityId. Only observeEducation doesn't suspend; it returns a Flow instead
 * of taking a Continuation.
 */
public interface EducationStorage {
    Object deleteEducation(long entityId, Continuation continuation);

    Object getEducation(long entityId, Continuation continuation);

    Object updateEducation(EducationUpdate educationUpdate, Continuation continuation);

    Object insertEducation(Education education, Continuation continuation);

    Flow observeEducation();
}
