/*
 * Holds one page of jobs with the total count, metadata and the cursor for the next page.
 */
package com.jalderex.jobs.feature.appliedjobs.api

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.jalderex.jobs.utils.pagination.Pagination
import com.squareup.moshi.JsonClass

/**
 * Absent metaData becomes empty; absent nextCursor comes from Pagination.initialCursor().
 */
@JsonClass(generateAdapter = true)
data class JobsListResult(
    val result: List<Job>,
    val totalCount: Int,
    val metaData: List<MetaData> = listOf(),
    val nextCursor: Int? = Pagination.initialCursor(),
    val jobsSearchCriteriaId: Long? = null,
)
