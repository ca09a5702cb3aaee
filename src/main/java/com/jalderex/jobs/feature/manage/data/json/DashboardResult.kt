/*
 * JSON model that pairs a dashboard result with its metadata, which becomes an empty list when
 * absent.
 */
package com.jalderex.jobs.feature.manage.data.json

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DashboardResult(
    val result: DashboardResultDto,
    val metadata: List<MetaData> = emptyList(),
)
