package com.jalderex.jobs.feature.workexperience.domain.usecase

/** Loads the stored work experience with the given id, as the edit screen's model. */
interface GetEditWorkExperienceByIdUseCase {
    suspend fun execute(id: Int): WorkExperienceResult
}
