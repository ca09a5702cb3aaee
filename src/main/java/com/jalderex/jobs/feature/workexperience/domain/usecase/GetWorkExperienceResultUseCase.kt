/*
 * Loads a work experience by id from the repository and maps the fetch outcome into the
 * edit-screen result type: a failed fetch becomes Failure, and a successful one is converted with
 * toEditModel and wrapped in Success.
 */
package com.jalderex.jobs.feature.workexperience.domain.usecase

import com.jalderex.jobs.feature.workexperience.data.WorkExperienceFetchResult
import com.jalderex.jobs.feature.workexperience.data.WorkExperienceRepository
import com.jalderex.jobs.feature.workexperience.domain.model.toEditModel

class GetWorkExperienceResultUseCase(
    private val workExperienceRepository: WorkExperienceRepository,
) : GetEditWorkExperienceByIdUseCase {
    override suspend fun execute(id: Int): WorkExperienceResult =
        when (val result = workExperienceRepository.getById(id)) {
            WorkExperienceFetchResult.FetchFailure -> WorkExperienceResult.Failure
            is WorkExperienceFetchResult.FetchSuccess -> result.workExperience.toEditModel().let(WorkExperienceResult::Success)
        }
}
