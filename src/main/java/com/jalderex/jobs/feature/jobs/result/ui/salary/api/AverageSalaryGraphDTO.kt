/*
 * Parsed shape of the "result" object: the "avg" number and the "salariesByTitle" list, either of
 * which may be absent or null.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AverageSalaryGraphDTO(
    @Json(name = "avg")
    val averageSalary: Double?,
    @Json(name = "salariesByTitle")
    val chartDataList: List<ChartDataDTO>?
)
