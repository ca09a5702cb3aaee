/*
 * Bundles a search, optional cursor, load size and query id for one page request.
 */
package com.jalderex.jobs.feature.jobs.paging

import com.jalderex.jobs.feature.search.entity.SearchDetails

data class JobPageRequest(
  val search: SearchDetails,
  val cursor: Int?,
  val loadSize: Int,
  val queryId: String
)
