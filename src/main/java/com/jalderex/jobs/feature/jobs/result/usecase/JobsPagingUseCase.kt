/*
 * Declares loading one page from a JobPageRequest and updating search results, each with its own
 * result type.
 */
package com.jalderex.jobs.feature.jobs.result.usecase

import com.jalderex.jobs.feature.jobs.paging.JobPageRequest
import com.jalderex.jobs.feature.jobs.paging.LoadResult

interface JobsPagingUseCase {
    suspend fun loadJobsPage(jobPage: JobPageRequest): LoadResult

    suspend fun updateSearchResults(params: UpdateSearchResultParams): UpdateJobListResult
}
