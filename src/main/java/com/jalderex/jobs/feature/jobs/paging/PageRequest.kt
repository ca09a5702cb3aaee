/*
 * Pairs an optional cursor with the number of items to load for one page.
 */
package com.jalderex.jobs.feature.jobs.paging

data class PageRequest(
  val cursor: Int?,
  val loadSize: Int
)
