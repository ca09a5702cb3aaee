/*
 * Response body shared by both daily recommendation endpoints. It holds a job list and its
 * metadata, each null when missing.
 */
package com.jalderex.jobs.feature.dailyrecommendations.data.api

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DailyRecommendationDto(
    val result: List<Job>?,
    val metaData: List<MetaData>?
)
