package com.jalderex.jobs.feature.jobs.paging

sealed class LoadResult {

  /**
   * Returns a result with mapped items; errors pass through unchanged.
   */
  abstract suspend fun load(mapper: suspend (JobsPage) -> List<Any>): LoadResult

  data class JobsPage(
    val totalJobsCount: Int,
    val jobs: List<Any>,
    val nextCursor: Int?,
    val connectionType: ConnectionType = ConnectionType.ONLINE,
    val jobAlerts: JobAlertsState = JobAlertsState.NotConfigured
  ) : LoadResult(), PageContent {

    override fun getCount(): Int = totalJobsCount
    override fun getItems(): List<Any> = jobs
    override fun getNextPage(): Int? = nextCursor

    /**
     * Only jobs is replaced; count, cursor, connection type and alert state carry over.
     */
    override suspend fun load(mapper: suspend (JobsPage) -> List<Any>) = copy(jobs = mapper(this))
  }

  data class Error(val errorType: ErrorType = ErrorType.OTHER) : LoadResult() {
    /**
     * The mapper is ignored, and the error type is kept.
     */
    override suspend fun load(@Suppress("UNUSED_PARAMETER") mapper: suspend (JobsPage) -> List<Any>) =
      Error(errorType)
  }
}
