package com.jalderex.jobs.feature.education.domain.usecase;

import com.jalderex.jobs.feature.education.domain.model.EducationDomainModel;

import kotlin.coroutines.Continuation;

public interface SaveEducation {
    /**
     * Takes the stored model and the edited model together; both calls suspend.
     */
    Object save(EducationDomainModel existing, EducationDomainModel updated, Continuation continuation);

    Object delete(EducationDomainModel education, Continuation continuation);
}
