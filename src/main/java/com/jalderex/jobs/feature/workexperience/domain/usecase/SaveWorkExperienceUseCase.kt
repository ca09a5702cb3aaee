package com.jalderex.jobs.feature.workexperience.domain.usecase

import com.jalderex.jobs.feature.workexperience.data.WorkExperienceSaveResult
import com.jalderex.jobs.feature.workexperience.domain.model.EditWorkExperienceDomainModel

/** Adds a new work experience, or updates one that has an id. */
interface SaveWorkExperienceUseCase {
    suspend fun execute(workExperience: EditWorkExperienceDomainModel): WorkExperienceSaveResult
}
