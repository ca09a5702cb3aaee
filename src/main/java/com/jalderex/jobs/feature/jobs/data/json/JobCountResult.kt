/*
 * Holds a job count and its metadata list, which defaults to empty when not given.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobCountResult(
    val result: Int,
    val metaData: List<MetaData> = emptyList()
)
