/*
 * Converts education domain models into storage objects with EducationMapper and hands them to
 * EducationStorage. Each method is a single suspend call, and the class keeps no state.
 */
package com.jalderex.jobs.feature.education.domain.usecase

import com.jalderex.jobs.feature.education.data.EducationStorage
import com.jalderex.jobs.feature.education.domain.model.EducationDomainModel
import com.jalderex.jobs.feature.education.domain.model.EducationMapper

class SaveEducationUseCaseImpl(private val educationRepository: EducationStorage) : SaveEducation {
    /**
     * A null original is passed to the mapper together with the edited model.
     */
    override suspend fun save(original: EducationDomainModel?, edited: EducationDomainModel) =
        educationRepository.updateEducation(EducationMapper.toEducationUpdate(original, edited))

    override suspend fun delete(education: EducationDomainModel) =
        educationRepository.insertEducation(EducationMapper.toEducation(education))
}
