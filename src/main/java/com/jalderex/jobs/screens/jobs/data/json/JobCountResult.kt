/*
 * Job count read from JSON; metaData defaults to an empty list when absent.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobCountResult(
    val result: Int,
    val metaData: List<MetaData> = emptyList()
)
