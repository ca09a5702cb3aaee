/*
 * ValidatorFactory hands out one per job kind; validate maps the form model to a
 * WorkExperienceValidationState, with displayErrors passed through.
 */
package com.jalderex.jobs.feature.workexperience.domain.validation

import com.jalderex.jobs.feature.workexperience.domain.model.EditWorkExperienceDomainModel

/** Validates the whole work experience form. */
interface FieldValidator {
    fun validate(editWorkExperienceDomainModel: EditWorkExperienceDomainModel, displayErrors: Boolean): WorkExperienceValidationState

    fun reset()
}
