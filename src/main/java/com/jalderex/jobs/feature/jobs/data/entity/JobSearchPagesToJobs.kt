/*
 * Links a job to a search, with its match relevance and an orderHint.
 */
package com.jalderex.jobs.feature.jobs.data.entity

import com.jalderex.jobs.feature.jobs.data.SearchedJobType

data class JobSearchPagesToJobs(
    val jobId: Long,
    val jobSearchId: Long,
    val matchRelevance: SearchedJobType,
    val orderHint: Int
)
