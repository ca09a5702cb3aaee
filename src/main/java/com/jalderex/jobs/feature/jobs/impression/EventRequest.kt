/*
 * Moshi-serialized wrapper that holds the list of event logs.
 */
package com.jalderex.jobs.feature.jobs.impression

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventRequest(
    val events: List<EventLog>
)
