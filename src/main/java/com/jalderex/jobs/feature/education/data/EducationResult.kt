/*
 * Result of observing educations: the mapped list, or EmptyResult, the fallback used on errors.
 */
package com.jalderex.jobs.feature.education.data

import com.jalderex.jobs.feature.education.domain.model.EducationDomainModel

sealed class EducationResult {
    object EmptyResult : EducationResult()
    data class Success(val education: List<EducationDomainModel>) : EducationResult()
}
