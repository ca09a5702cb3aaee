/*
 * One page of job results with a total count; metaData, nextCursor and jobsSearchCriteriaId have
 * defaults so a response may omit them, while result and totalCount are required.
 */
package com.jalderex.jobs.screens.manage.applied.api

import com.jalderex.jobs.components.pagination.PageDefaults
import com.jalderex.jobs.screens.jobs.data.Job
import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobsListResult(
    val result: List<Job>,
    val totalCount: Int,
    val metaData: List<MetaData> = emptyList(),
    val nextCursor: Int? = PageDefaults.defaultNextCursor(),
    val jobsSearchCriteriaId: Long? = null
)
