package com.jalderex.jobs.components.logging.data.model

import com.squareup.moshi.JsonClass

/**
 * Body of the event-logs endpoints: the events of one batch.
 */
@JsonClass(generateAdapter = true)
data class EventLogsRequest(
    val events: List<EventLogsRequestApiModel>,
)
