/*
 * Salary chart entry decoded from JSON whose Kotlin names differ from the wire keys, for example
 * "low" to lowestSalary and "jobCountRange" to the BucketDataDTO list. Every field is nullable.
 */
package com.jalderex.jobs.screens.jobs.result.ui.salary.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChartDataDTO(
    @Json(name = "jobTitle") val jobTitle: String?,
    @Json(name = "location") val jobLocation: String?,
    @Json(name = "low") val lowestSalary: Double?,
    @Json(name = "high") val highestSalary: Double?,
    @Json(name = "avg") val averageSalary: Double?,
    @Json(name = "jobCountRange") val bucketDataList: List<BucketDataDTO>?,
    @Json(name = "totalCount") val basedOnSalariesAmount: Int?,
)
