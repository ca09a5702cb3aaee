/*
 * Holds one page of job search hits and the total count. metaData, nextCursor and
 * jobsSearchCriteriaId have defaults, so JSON may omit them.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.jalderex.jobs.components.pagination.PageDefaults
import com.jalderex.jobs.screens.jobs.data.JobSearchHit
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobSearchResult(
    val result: List<JobSearchHit>,
    val totalCount: Int,
    val metaData: List<MetaData> = listOf(),
    val nextCursor: Int? = PageDefaults.defaultCursor(),
    val jobsSearchCriteriaId: Long? = null
)
