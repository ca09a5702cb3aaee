/*
 * Persists an edited work experience by converting the edit model with toWorkExperience, then
 * choosing the repository call by whether the converted entry carries an id.
 */
package com.jalderex.jobs.feature.workexperience.domain.usecase

import com.jalderex.jobs.feature.workexperience.data.WorkExperienceRepository
import com.jalderex.jobs.feature.workexperience.data.WorkExperienceSaveResult
import com.jalderex.jobs.feature.workexperience.domain.model.EditWorkExperienceDomainModel
import com.jalderex.jobs.feature.workexperience.domain.model.toWorkExperience

class SaveWorkExperienceUseCaseImpl(
    private val workExperienceRepository: WorkExperienceRepository,
) : SaveWorkExperienceUseCase {
    // Existing entries (with an id) are updated, new ones are added.
    override suspend fun execute(workExperience: EditWorkExperienceDomainModel): WorkExperienceSaveResult =
        workExperience.toWorkExperience().let {
            // The id is read from the converted entry rather than the edit model, and only null
            // counts as new, so an id of 0 still goes to update.
            if (it.id != null) {
                workExperienceRepository.updateExperience(it.id, it)
            } else {
                workExperienceRepository.addExperience(it)
            }
        }
}
