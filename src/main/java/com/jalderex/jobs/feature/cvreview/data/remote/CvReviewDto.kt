/*
 * Holds the single boolean field read from the review response.
 */
package com.jalderex.jobs.feature.cvreview.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CvReviewDto(
    val result: Boolean,
)
