/*
 * Body that logs one job view; the source defaults to androidApp.
 */
package com.jalderex.jobs.feature.jobdetails.logjobview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndividualJobViewed(
    val jobId: Long,
    val jobActionSource: String = "androidApp"
)
