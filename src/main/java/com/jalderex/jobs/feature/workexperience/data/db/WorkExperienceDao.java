package com.jalderex.jobs.feature.workexperience.data.db;

import com.jalderex.jobs.feature.workexperience.data.model.WorkExperience;
import com.jalderex.jobs.feature.workexperience.domain.model.WorkExperienceDomainModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Writes take WorkExperience, while reads return WorkExperienceDomainModel. In the implementation,
 * getById resolves to null when no row has that id.
 */
public interface WorkExperienceDao {
    Object deleteById(int id, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object insert(WorkExperience workExperience, Continuation<? super Unit> continuation);

    Object getById(int id, Continuation<? super WorkExperienceDomainModel> continuation);

    Object insertAll(List<? extends WorkExperience> list, Continuation<? super Unit> continuation);

    Flow getAll();
}
