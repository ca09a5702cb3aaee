/*
 * The current CV as Moshi parses it: its content string and its file name.
 */
package com.jalderex.jobs.feature.cv.preview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCurrentCvResult(
    val content: String,
    val filename: String
)
