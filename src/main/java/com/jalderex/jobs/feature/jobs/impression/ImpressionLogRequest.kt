/*
 * Pairs a job id with its rank; both are required numbers.
 */
package com.jalderex.jobs.feature.jobs.impression

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImpressionLogRequest(
    val jobId: Long,
    val rank: Int,
)
