package com.jalderex.jobs.feature.workexperience.data

import com.jalderex.jobs.feature.workexperience.domain.model.WorkExperienceDomainModel

/**
 * The stored work experiences, or a failure to read them.
 */
sealed class WorkExperiencesResult {
    data class Success(val items: List<WorkExperienceDomainModel>) : WorkExperiencesResult()
    data object Failure : WorkExperiencesResult()
}
