/*
 * Salary graph payload with a nullable average from "avg" and a nullable list of ChartDataDTO from
 * "salariesByTitle".
 */
package com.jalderex.jobs.screens.jobs.result.ui.salary.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AverageSalaryGraphDTO(
    @Json(name = "avg") val averageSalary: Double?,
    @Json(name = "salariesByTitle") val chartDataList: List<ChartDataDTO>?,
)
