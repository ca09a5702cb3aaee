package com.jalderex.jobs.feature.education.domain.usecase

import com.jalderex.jobs.feature.education.data.DeleteOutcome
import com.jalderex.jobs.feature.education.data.SaveOutcome
import com.jalderex.jobs.feature.education.domain.model.EducationDomainModel

/**
 * save updates an existing education from its original and edited forms; delete adds the given
 * education as a new one.
 */
interface SaveEducation {
    suspend fun save(original: EducationDomainModel?, edited: EducationDomainModel): DeleteOutcome

    suspend fun delete(education: EducationDomainModel): SaveOutcome
}
