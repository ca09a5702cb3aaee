/*
 * Inputs for updating a search result: search id, already loaded job ids, cursor and current
 * total.
 */
package com.jalderex.jobs.feature.jobs.result.usecase

data class UpdateSearchResultParams(
    val searchId: Long,
    val loadedExactlyMatchedJobsIds: List<*>,
    val loadedSimilarJobsIds: List<*>,
    val nextPageCursor: Int?,
    val currentTotalCount: Int,
)
