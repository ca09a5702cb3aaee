/*
 * One event-log entry as sent to the API; only results has a default, so decoding tolerates its
 * absence.
 */
package com.jalderex.jobs.components.logging.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventLogsRequestApiModel(
    val queryId: String,
    val jobIds: List<EventLogsJobId>,
    val type: String,
    val results: List<Long> = emptyList(),
    val eventSource: String,
)
