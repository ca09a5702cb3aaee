/*
 * Models a work experience fetch as either a success holding the domain model or a failure that
 * carries no detail.
 */
package com.jalderex.jobs.feature.workexperience.data

import com.jalderex.jobs.feature.workexperience.domain.model.WorkExperienceDomainModel

sealed class WorkExperienceFetchResult {

    data class FetchSuccess(val workExperience: WorkExperienceDomainModel) : WorkExperienceFetchResult()
    data object FetchFailure : WorkExperienceFetchResult()
}
