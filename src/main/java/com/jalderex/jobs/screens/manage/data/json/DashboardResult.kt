/*
 * Wraps the dashboard payload with a metadata list that defaults to empty when absent.
 */
package com.jalderex.jobs.screens.manage.data.json

import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardResult(
    val result: DashboardResultDto,
    val metadata: List<MetaData> = emptyList()
)
