/*
 * Recent search with display text and the analytics data kept alongside it.
 */
package com.jalderex.jobs.feature.search.viewobjects

data class RecentSearchViewObject(
    val id: Long,
    val details: String,
    val distance: String,
    val newJobsCount: String,
    val analyticsData: RecentSearchAnalyticsData
)
