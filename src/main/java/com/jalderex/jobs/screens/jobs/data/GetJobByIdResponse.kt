/*
 * Holds a job-by-id response with an optional metadata list and an optional job, decoded by Moshi.
 */
package com.jalderex.jobs.screens.jobs.data

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetJobByIdResponse(
    val metaData: List<MetaData>?,
    val result: Job?
)
