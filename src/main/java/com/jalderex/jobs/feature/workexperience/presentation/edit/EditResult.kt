/*
 * Models an edit's outcome: Success carries the edited work experience, and Failure carries no
 * data.
 */
package com.jalderex.jobs.feature.workexperience.presentation.edit

import com.jalderex.jobs.feature.workexperience.domain.model.EditWorkExperienceDomainModel

sealed class EditResult {
    data class Success(val workExperience: EditWorkExperienceDomainModel) : EditResult()

    data object Failure : EditResult()
}
