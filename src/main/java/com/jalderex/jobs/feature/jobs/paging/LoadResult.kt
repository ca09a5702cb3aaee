/*
 * Models the outcome of loading one page of jobs: either a page holding the total count, items,
 * next cursor, connection type and alert state, or an error. load lets a caller rewrite a page's
 * items through a suspend mapper, while an error passes through with its type unchanged.
 */
package com.jalderex.jobs.feature.jobs.paging

sealed class LoadResult {

  abstract suspend fun load(mapper: suspend (Page) -> List<Any>): LoadResult

  data class Page(
    val totalJobsCount: Int,
    val jobs: List<Any>,
    val nextCursor: Int?,
    val connectionType: ConnectionType = ConnectionType.ONLINE,
    val jobAlerts: JobAlertsState = JobAlertsState.NotConfigured
  ) : LoadResult(), JobsPage {

    override val count: Int get() = totalJobsCount
    override val items: List<Any> get() = jobs
    override val nextPage: Int? get() = nextCursor

    /**
     * Every other field is kept; only jobs is replaced by the mapper's result.
     */
    override suspend fun load(mapper: suspend (Page) -> List<Any>) = copy(jobs = mapper(this))
  }

  data class Error(val errorType: ErrorType = ErrorType.OTHER) : LoadResult() {
    override suspend fun load(@Suppress("UNUSED_PARAMETER") mapper: suspend (Page) -> List<Any>) =
      Error(errorType)
  }
}
