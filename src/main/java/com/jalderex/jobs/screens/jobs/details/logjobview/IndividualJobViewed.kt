/*
 * A single job-view entry for Moshi; the source field falls back to its default when absent from
 * JSON.
 */
package com.jalderex.jobs.screens.jobs.details.logjobview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndividualJobViewed(
    val jobId: Long,
    val jobActionSource: String = "androidApp"
)
