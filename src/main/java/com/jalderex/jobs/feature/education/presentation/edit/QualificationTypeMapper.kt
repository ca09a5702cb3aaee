/*
 * Implements EducationMapper by passing each QualificationType straight to
 * SubjectDomainModel.create, so the result is whatever create returns for that type.
 */
package com.jalderex.jobs.feature.education.presentation.edit

import com.jalderex.jobs.feature.education.domain.model.SubjectDomainModel
import com.jalderex.jobs.feature.profile.QualificationType

class QualificationTypeMapper : EducationMapper {
    override fun map(qualificationType: QualificationType): SubjectDomainModel {
        return SubjectDomainModel.create(qualificationType)
    }
}
