package com.jalderex.jobs.feature.workexperience.domain.usecase

import com.jalderex.jobs.feature.workexperience.data.WorkExperienceDeleteResult

/** Deletes the work experience with the given id. */
interface DeleteWorkExperienceUseCase {
    suspend fun execute(id: Int): WorkExperienceDeleteResult
}
