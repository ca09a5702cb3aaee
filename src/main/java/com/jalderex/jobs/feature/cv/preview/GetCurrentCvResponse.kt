/*
 * A Moshi-parsed response that wraps the current CV result.
 */
package com.jalderex.jobs.feature.cv.preview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCurrentCvResponse(
    val result: GetCurrentCvResult
)
