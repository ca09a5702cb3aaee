/*
 * Fetches one education record by id, delegating straight to EducationStorage.getEducation with no
 * other logic.
 */
package com.jalderex.jobs.feature.education.domain.usecase

import com.jalderex.jobs.feature.education.data.EducationStorage

class DeleteEducationUseCaseImpl(private val educationRepository: EducationStorage) : GetEducation {
    override suspend fun fetch(id: Long) = educationRepository.getEducation(id)
}
