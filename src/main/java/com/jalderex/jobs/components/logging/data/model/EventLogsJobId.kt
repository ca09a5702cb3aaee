/*
 * A job's id and its rank, serialized by Moshi inside event-log requests.
 */
package com.jalderex.jobs.components.logging.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventLogsJobId(
    val jobId: Long,
    val rank: Int,
)
