/*
 * Request body for a CV upload, serialized to JSON by Moshi.
 */
package com.jalderex.jobs.feature.cv.upload

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadCVRequest(
    val filename: String,
    val content: String,
    val isVisibleForSearch: Boolean,
)
