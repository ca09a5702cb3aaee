/*
 * Title, location and new-jobs flag of a recent search, kept for analytics.
 */
package com.jalderex.jobs.feature.search.viewobjects

data class RecentSearchAnalyticsData(
    val jobTitle: String,
    val jobLocation: String,
    val hasNewJobs: Boolean
)
