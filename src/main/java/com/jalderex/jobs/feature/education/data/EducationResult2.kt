/*
 * Result of loading an education: either nothing found, or the loaded domain model.
 */
package com.jalderex.jobs.feature.education.data

import com.jalderex.jobs.feature.education.domain.model.EducationDomainModel

sealed class EducationResult2 {
    object EmptyResult : EducationResult2()
    data class SuccessResult(val education: EducationDomainModel) : EducationResult2()
}
