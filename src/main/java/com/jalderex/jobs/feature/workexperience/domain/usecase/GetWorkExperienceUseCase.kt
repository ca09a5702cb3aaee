/*
 * Deletes the work experience with the given id by delegating to the repository and returning its
 * result unchanged.
 */
package com.jalderex.jobs.feature.workexperience.domain.usecase

import com.jalderex.jobs.feature.workexperience.data.WorkExperienceRepository

class GetWorkExperienceUseCase(
    private val workExperienceRepository: WorkExperienceRepository,
) : DeleteWorkExperienceUseCase {
    override suspend fun execute(id: Int) = workExperienceRepository.deleteById(id)
}
