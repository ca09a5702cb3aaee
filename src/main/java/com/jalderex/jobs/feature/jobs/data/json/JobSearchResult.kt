/*
 * Holds searched jobs with a total count; Moshi's adapter for it gives metaData, nextCursor and
 * jobsSearchCriteriaId their declared defaults when their keys are absent.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.jalderex.jobs.feature.jobs.data.SearchedJob
import com.jalderex.jobs.utils.pagination.Pagination
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobSearchResult(
    val result: List<SearchedJob>,
    val totalCount: Int,
    val metaData: List<MetaData> = emptyList(),
    val nextCursor: Int? = Pagination.initialCursor(),
    val jobsSearchCriteriaId: Long? = null
)
