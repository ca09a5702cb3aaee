/*
 * Describes one impression event for Moshi; only queryId and jobIds lack defaults, so callers must
 * always supply them.
 */
package com.jalderex.jobs.screens.jobs.impression

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventLog(
    val results: List<Int> = listOf(0),
    val eventSource: String = "mobile-app-jobseeker-android",
    val queryId: String,
    val type: String = "impression",
    val jobIds: List<ImpressionLogRequest>,
)
