/*
 * A Moshi-parsed response that wraps the CV status in its result field.
 */
package com.jalderex.jobs.feature.cv.status

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CvStatusResponse(
    val result: CvStatus
)
