/*
 * Holds an optional image URL and video embed URL for one branded media item.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandedJobMediaDto(
    val imageUrl: String?,
    val videoEmbedUrl: String?
)
