package com.jalderex.jobs.feature.workexperience.data;

import com.jalderex.jobs.feature.workexperience.data.model.WorkExperience;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Repository for work experience entries. The suspending operations take a Continuation and return
 * Object. getAllFlow returns a Flow directly, without suspending.
 */
public interface WorkExperienceRepository {
    Object addExperience(WorkExperience workExperience,
            Continuation continuation);

    Object deleteById(int id, Continuation continuation);

    Flow getAllFlow();

    Object getById(int id, Continuation continuation);

    /**
     * The id is passed separately from the model, so the row to update is chosen by this argument.
     */
    Object updateExperience(int id, WorkExperience workExperience,
            Continuation continuation);
}
