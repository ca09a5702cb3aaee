/*
 * Wraps the dashboard result with a metadata list, which defaults to empty when the JSON has none.
 */
package com.jalderex.jobs.feature.manage.data.json

import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DashboardResultDto(
    val result: DashboardDto,
    val metadata: List<MetaData> = emptyList()
)
