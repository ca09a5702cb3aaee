package com.jalderex.jobs.feature.jobs.paging

/**
 * Page position and size without the search itself.
 */
internal data class PageRequest(
  val cursor: Int?,
  val loadSize: Int
)
