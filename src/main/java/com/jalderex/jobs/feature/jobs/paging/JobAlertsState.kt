package com.jalderex.jobs.feature.jobs.paging

sealed class JobAlertsState {
  /**
   * JobsPage falls back to this when no alert state is given.
   */
  object NotConfigured : JobAlertsState()
  data class Configured(
    val serverSideSearchId: Long
  ) : JobAlertsState()
}
