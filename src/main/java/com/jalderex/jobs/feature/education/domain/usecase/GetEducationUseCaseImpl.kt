/*
 * Deletes an education record by id, delegating straight to EducationStorage.deleteEducation and
 * returning its result.
 */
package com.jalderex.jobs.feature.education.domain.usecase

import com.jalderex.jobs.feature.education.data.EducationStorage

class GetEducationUseCaseImpl(private val educationRepository: EducationStorage) : DeleteEducation {
    override suspend fun delete(id: Long) = educationRepository.deleteEducation(id)
}
