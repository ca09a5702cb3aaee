package com.jalderex.jobs.feature.workexperience.domain.validation

import com.jalderex.jobs.feature.workexperience.domain.model.EditWorkExperienceDomainModel

/** Checks each field of the work experience form. */
interface EditWorkExperienceInputValidator {
    fun reset()

    fun validate(
        newWorkExperience: EditWorkExperienceDomainModel,
        forceValidation: Boolean,
    ): EditWorkExperienceValidationResult
}
