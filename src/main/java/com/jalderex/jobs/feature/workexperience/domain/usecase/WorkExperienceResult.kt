/*
 * Outcome of loading a work experience for editing: Success carries the edit model, and Failure
 * carries nothing.
 */
package com.jalderex.jobs.feature.workexperience.domain.usecase

import com.jalderex.jobs.feature.workexperience.domain.model.EditWorkExperienceDomainModel

sealed class WorkExperienceResult {
    data class Success(val workExperience: EditWorkExperienceDomainModel) : WorkExperienceResult()
    object Failure : WorkExperienceResult()
}
