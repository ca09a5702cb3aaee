/*
 * Maps one chart bucket's JSON keys count, percentageOfMax and isAvgValue onto mutable, non-null
 * Kotlin properties.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BucketDataDTO(
    @Json(name = "count")
    var jobsCount: Int,
    @Json(name = "percentageOfMax")
    var bucketHeightPercentage: Int,
    @Json(name = "isAvgValue")
    var isAverage: Boolean
)
