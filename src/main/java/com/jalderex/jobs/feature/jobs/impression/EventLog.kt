/*
 * Impression event payload: defaults fill results, eventSource and type, so callers supply only
 * queryId and the job list.
 */
package com.jalderex.jobs.feature.jobs.impression

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventLog(
    val results: List<Int> = listOf(0),
    val eventSource: String = "mobile-app-jobseeker-android",
    val queryId: String,
    val type: String = "impression",
    val jobIds: List<ImpressionLogRequest>
)
