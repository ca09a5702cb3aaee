/*
 * Carries a CV upload's filename, content and search-visibility flag as JSON.
 */
package com.jalderex.jobs.screens.manage.cv.upload

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadCVRequest(
    val filename: String,
    val content: String,
    val isVisibleForSearch: Boolean
)
