/*
 * Pairs a CV's content with its file name; both must be non-null.
 */
package com.jalderex.jobs.screens.manage.cv.preview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCurrentCvResult(
    val content: String,
    val filename: String
)
